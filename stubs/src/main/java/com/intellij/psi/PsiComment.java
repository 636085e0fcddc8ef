// Stand-in for the host's PsiComment.
package com.intellij.psi;

public interface PsiComment extends PsiElement {
}
