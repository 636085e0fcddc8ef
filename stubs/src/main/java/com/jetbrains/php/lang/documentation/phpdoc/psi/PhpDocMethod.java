// Stand-in for the host's PhpDocMethod.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.jetbrains.php.lang.psi.elements.Method;

public interface PhpDocMethod extends Method, PhpDocPsiElement {
}
