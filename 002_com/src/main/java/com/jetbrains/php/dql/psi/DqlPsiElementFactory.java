/*
 * Parses a text fragment into a query-language tree node whose root has a chosen element type.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.PsiFileFactoryImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ObjectUtils;
import com.jetbrains.php.dql.DqlLanguage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlPsiElementFactory {
  @Nullable
  public static DqlElement createElementFromText(String text, IElementType root, @NotNull Project project, @Nullable PsiElement context) {
    // The factory is cast to its implementation class because the overload taking a root element
    // type is declared there, so a different factory implementation would fail this cast.
    return ObjectUtils.tryCast(((PsiFileFactoryImpl)PsiFileFactory.getInstance(project)).createElementFromText(text, DqlLanguage.INSTANCE, root, context), DqlElement.class);
  }
}
