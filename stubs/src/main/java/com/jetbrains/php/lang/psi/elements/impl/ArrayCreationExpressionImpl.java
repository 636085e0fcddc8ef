// Stand-in for the host's ArrayCreationExpressionImpl.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.ArrayCreationExpression;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class ArrayCreationExpressionImpl {
  /** The elements of the array: its PHP children, in order. */
  public static @NotNull Iterable<PsiElement> children(@NotNull ArrayCreationExpression array) {
    List<PsiElement> result = new ArrayList<>();
    for (PhpPsiElement child = array.getFirstPsiChild(); child != null; child = child.getNextPsiSibling()) result.add(child);
    return result;
  }
}
