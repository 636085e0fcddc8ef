// Stand-in for the host's For.
package com.jetbrains.php.lang.psi.elements;

public interface For extends Statement {
}
