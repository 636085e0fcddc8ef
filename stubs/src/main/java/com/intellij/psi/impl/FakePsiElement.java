// Stand-in for the host's FakePsiElement: an element outside any tree, placed under its parent.
package com.intellij.psi.impl;

import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.Nullable;

public abstract class FakePsiElement extends UserDataHolderBase implements PsiElement, NavigationItem {
  @Override
  public abstract PsiElement getParent();

  @Override
  public PsiFile getContainingFile() {
    PsiElement parent = getParent();
    return parent == null ? null : parent.getContainingFile();
  }

  @Override
  public @Nullable String getName() {
    return null;
  }
}
