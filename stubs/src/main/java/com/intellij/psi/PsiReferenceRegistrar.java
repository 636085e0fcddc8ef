// Stand-in for the host's PsiReferenceRegistrar: keeps the registered providers.
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;
import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

public class PsiReferenceRegistrar {
  private final Map<ElementPattern<? extends PsiElement>, PsiReferenceProvider> myProviders = new LinkedHashMap<>();

  public void registerReferenceProvider(@NotNull ElementPattern<? extends PsiElement> pattern, @NotNull PsiReferenceProvider provider) {
    // An equal pattern replaces the earlier provider; IntelliJ keeps every registration.
    myProviders.put(pattern, provider);
  }

  public @NotNull Map<ElementPattern<? extends PsiElement>, PsiReferenceProvider> getProviders() {
    return myProviders;
  }
}
