// Stand-in for the host's PsiElementResolveResult.
package com.intellij.psi;

import java.util.Collection;
import org.jetbrains.annotations.NotNull;

public class PsiElementResolveResult implements ResolveResult {
  private final PsiElement myElement;

  public PsiElementResolveResult(@NotNull PsiElement element) {
    myElement = element;
  }

  public static ResolveResult @NotNull [] createResults(PsiElement @NotNull ... elements) {
    return createResults(java.util.Arrays.asList(elements));
  }

  public static ResolveResult @NotNull [] createResults(@NotNull Collection<? extends PsiElement> elements) {
    ResolveResult[] results = new ResolveResult[elements.size()];
    int i = 0;
    for (PsiElement element : elements) results[i++] = new PsiElementResolveResult(element);
    return results;
  }

  @Override
  public @NotNull PsiElement getElement() {
    return myElement;
  }

  /**
   * Always true; IntelliJ's result can also be built with a validity flag, which this stub has no
   * constructor for.
   */
  @Override
  public boolean isValidResult() {
    return true;
  }
}
