/*
 * Registers a reference provider so that every TwigPsiReference element in the PSI tree returns
 * itself as its single reference. The element is therefore both the syntax node and the
 * PsiReference that the platform resolves.
 */
package com.jetbrains.twig;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;
import com.jetbrains.twig.elements.TwigPsiReference;

import org.jetbrains.annotations.NotNull;

public class TwigReferenceContributor extends PsiReferenceContributor {
  @Override
  public void registerReferenceProviders(@NotNull PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(TwigPsiReference.class), new PsiReferenceProvider() {
      @Override
      public PsiReference @NotNull [] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
        // The cast cannot fail, because the registered pattern matches only TwigPsiReference
        // elements.
        return new TwigPsiReference[]{(TwigPsiReference)element};
      }
    });
  }
}
