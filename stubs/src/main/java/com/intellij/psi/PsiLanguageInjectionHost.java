// Stand-in for the host's PsiLanguageInjectionHost.
package com.intellij.psi;

public interface PsiLanguageInjectionHost extends PsiElement {
}
