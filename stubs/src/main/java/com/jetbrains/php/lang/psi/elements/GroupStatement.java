// Stand-in for the host's GroupStatement.
package com.jetbrains.php.lang.psi.elements;

public interface GroupStatement extends Statement {
}
