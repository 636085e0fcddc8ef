// Stand-in for the host's PhpModifierList.
package com.jetbrains.php.lang.psi.elements;

public interface PhpModifierList extends PhpPsiElement {
}
