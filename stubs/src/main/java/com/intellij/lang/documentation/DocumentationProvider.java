// Stand-in for the host's DocumentationProvider.
package com.intellij.lang.documentation;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import org.jetbrains.annotations.Nullable;

public interface DocumentationProvider {
  default @Nullable String generateDoc(PsiElement element, @Nullable PsiElement originalElement) {
    return null;
  }

  default @Nullable PsiElement getDocumentationElementForLookupItem(PsiManager psiManager, Object object, PsiElement element) {
    return null;
  }
}
