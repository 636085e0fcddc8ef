// Stand-in for the host's DummyHolder: an empty file holding elements made outside any real file.
package com.intellij.psi.impl.source;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DummyHolder extends UserDataHolderBase implements PsiFile {
  private final PsiManager myManager;
  private final PsiElement myContext;

  public DummyHolder(@NotNull PsiManager manager, @Nullable PsiElement context) {
    myManager = manager;
    myContext = context;
  }

  @Override
  public @NotNull String getName() {
    return "DummyHolder";
  }

  @Override
  public @Nullable VirtualFile getVirtualFile() {
    return null;
  }

  @Override
  public PsiElement getContext() {
    return myContext;
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public PsiManager getManager() {
    return myManager;
  }

  @Override
  public Project getProject() {
    return myManager.getProject();
  }
}
