// Stand-in for the host's PsiWhiteSpace.
package com.intellij.psi;

public interface PsiWhiteSpace extends PsiElement {
}
