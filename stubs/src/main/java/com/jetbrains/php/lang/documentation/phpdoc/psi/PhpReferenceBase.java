// Stand-in for the host's PhpReferenceBase.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.jetbrains.php.lang.psi.elements.PhpPsiElement;

public interface PhpReferenceBase extends PhpPsiElement {
}
