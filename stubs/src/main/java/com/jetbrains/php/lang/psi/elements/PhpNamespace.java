// Stand-in for the host's PhpNamespace.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;

public interface PhpNamespace extends PsiElement {
}
