// Stand-in for the host's PhpTraitUseRule.
package com.jetbrains.php.lang.psi.elements;

public interface PhpTraitUseRule extends PhpPsiElement {
}
