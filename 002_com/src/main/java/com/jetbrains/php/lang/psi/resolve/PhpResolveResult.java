/*
 * Wraps a PSI element as a platform resolve result, and turns a collection of elements into a
 * resolve-result array through the platform's own factory method.
 */
package com.jetbrains.php.lang.psi.resolve;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.ResolveResult;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class PhpResolveResult extends PsiElementResolveResult {
  public PhpResolveResult(@NotNull final PsiElement element) {
    super(element);
  }
  @NotNull
  public static ResolveResult[] create(Collection<? extends PsiElement> elements){
    return PsiElementResolveResult.createResults(elements);
  }
};
