// Stand-in for the host's PhpMatchArm.
package com.jetbrains.php.lang.psi.elements;

public interface PhpMatchArm extends PhpPsiElement {
}
