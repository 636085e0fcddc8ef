// Stand-in for the host's PhpAttributesList.
package com.jetbrains.php.lang.psi.elements;

public interface PhpAttributesList extends PhpPsiElement {
}
