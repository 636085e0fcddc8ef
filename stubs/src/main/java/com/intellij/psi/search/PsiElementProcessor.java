// Stand-in for the host's PsiElementProcessor.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface PsiElementProcessor<T extends PsiElement> {
  boolean execute(@NotNull T element);
}
