// Stand-in for the host's ForeachStatement.
package com.jetbrains.php.lang.psi.elements;

public interface ForeachStatement extends Statement {
}
