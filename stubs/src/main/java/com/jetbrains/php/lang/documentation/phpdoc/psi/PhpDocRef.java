// Stand-in for the host's PhpDocRef.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

public interface PhpDocRef extends PhpDocPsiElement, PhpReferenceBase {
}
