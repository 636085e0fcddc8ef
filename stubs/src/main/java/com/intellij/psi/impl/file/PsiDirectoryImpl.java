// Stand-in for the host's PsiDirectoryImpl: the PSI of a folder; its parent is the folder above.
package com.intellij.psi.impl.file;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

public class PsiDirectoryImpl implements PsiDirectory {
  private final PsiManager myManager;
  private final VirtualFile myFile;

  public PsiDirectoryImpl(PsiManager manager, VirtualFile file) {
    myManager = manager;
    myFile = file;
  }

  @Override
  public Project getProject() {
    return myManager.getProject();
  }

  @Override
  public PsiElement getParent() {
    return getParentDirectory();
  }

  @Override
  public String getName() {
    return myFile.getName();
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myFile;
  }

  @Override
  public String toString() {
    return "PsiDirectory:" + myFile.getPath();
  }
}
