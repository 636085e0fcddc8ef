// Stand-in for the host's PsiManager: one a project, giving the PSI of files on disk.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.PsiManagerImpl;
import com.intellij.psi.util.PsiModificationTracker;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class PsiManager {
  private static final Map<Project, PsiManager> ourManagers = new WeakHashMap<>();

  public static PsiManager getInstance(Project project) {
    synchronized (ourManagers) {
      return ourManagers.computeIfAbsent(project, PsiManagerImpl::new);
    }
  }

  public abstract Project getProject();

  public abstract PsiFile findFile(VirtualFile file);

  public abstract PsiDirectory findDirectory(VirtualFile file);

  public abstract PsiModificationTracker getModificationTracker();
}
