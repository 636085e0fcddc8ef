// Stand-in for the host's PSI of a plain file: its parent is its folder's directory.
package com.intellij.psi.impl.file;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

public class PsiFileSystemItemImpl implements PsiFile {
  private final PsiManager myManager;
  private final VirtualFile myFile;

  public PsiFileSystemItemImpl(PsiManager manager, VirtualFile file) {
    myManager = manager;
    myFile = file;
  }

  @Override
  public Project getProject() {
    return myManager.getProject();
  }

  @Override
  public PsiElement[] getChildren() {
    // No children; a platform plain-text file holds its text as a child element.
    return new PsiElement[0];
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public PsiElement getParent() {
    return getContainingDirectory();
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
    return getClass().getSimpleName() + ":" + myFile.getPath();
  }
}
