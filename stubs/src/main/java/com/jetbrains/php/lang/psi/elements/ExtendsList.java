// Stand-in for the host's ExtendsList.
package com.jetbrains.php.lang.psi.elements;

public interface ExtendsList extends PhpPsiElement {
}
