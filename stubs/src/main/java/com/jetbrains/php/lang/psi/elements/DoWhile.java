// Stand-in for the host's DoWhile.
package com.jetbrains.php.lang.psi.elements;

public interface DoWhile extends Statement {
}
