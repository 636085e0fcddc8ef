// Stand-in for the host's PsiNamedElement.
package com.intellij.psi;

public interface PsiNamedElement extends PsiElement {
  String getName();
}
