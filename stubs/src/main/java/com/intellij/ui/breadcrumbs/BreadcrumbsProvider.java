// Stand-in for the host's BreadcrumbsProvider.
package com.intellij.ui.breadcrumbs;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public interface BreadcrumbsProvider {
  Language[] getLanguages();

  boolean acceptElement(@NotNull PsiElement element);

  @NotNull String getElementInfo(@NotNull PsiElement element);
}
