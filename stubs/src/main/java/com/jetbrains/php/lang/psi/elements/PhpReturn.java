// Stand-in for the host's PhpReturn.
package com.jetbrains.php.lang.psi.elements;

public interface PhpReturn extends Statement {
}
