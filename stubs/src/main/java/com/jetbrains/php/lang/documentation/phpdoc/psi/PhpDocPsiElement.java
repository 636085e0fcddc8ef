// Stand-in for the host's PhpDocPsiElement.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.jetbrains.php.lang.psi.elements.PhpPsiElement;

public interface PhpDocPsiElement extends PhpPsiElement {
}
