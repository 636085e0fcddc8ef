// Stand-in for the host's PsiReferenceService: no contributors are loaded, so none contributes.
package com.intellij.psi;

import org.jetbrains.annotations.NotNull;

public class PsiReferenceService {
  private static final PsiReferenceService ourInstance = new PsiReferenceService();

  public static PsiReferenceService getService() {
    return ourInstance;
  }

  public PsiReference @NotNull [] getContributedReferences(@NotNull PsiElement element) {
    return PsiReference.EMPTY_ARRAY;
  }
}
