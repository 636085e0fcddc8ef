// Stand-in for the host's ImplementsList.
package com.jetbrains.php.lang.psi.elements;

public interface ImplementsList extends PhpPsiElement {
}
