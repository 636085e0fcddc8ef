// Stand-in for the host's PsiManager: one a project; the stand-in parses XML files only (see PsiManagerImpl).
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.PsiManagerImpl;
import com.intellij.psi.util.PsiModificationTracker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class PsiManager {
  private static final Map<Project, PsiManager> ourManagers = new WeakHashMap<>();

  public static @NotNull PsiManager getInstance(@NotNull Project project) {
    synchronized (ourManagers) {
      return ourManagers.computeIfAbsent(project, PsiManagerImpl::new);
    }
  }

  public abstract Project getProject();

  public abstract @Nullable PsiFile findFile(@NotNull VirtualFile file);

  public abstract @Nullable PsiDirectory findDirectory(@NotNull VirtualFile file);

  public abstract PsiModificationTracker getModificationTracker();

  public boolean areElementsEquivalent(@Nullable PsiElement element1, @Nullable PsiElement element2) {
    if (element1 == element2) return true;
    if (element1 == null || element2 == null) return false;
    return element1.equals(element2) || element1.isEquivalentTo(element2) || element2.isEquivalentTo(element1);
  }

  /** The stand-in sends no tree change events, so listeners are not kept. */
  public void addPsiTreeChangeListener(@NotNull PsiTreeChangeListener listener, @NotNull com.intellij.openapi.Disposable parentDisposable) {
  }

  public void removePsiTreeChangeListener(@NotNull PsiTreeChangeListener listener) {
  }
}
