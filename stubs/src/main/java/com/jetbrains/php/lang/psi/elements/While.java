// Stand-in for the host's While.
package com.jetbrains.php.lang.psi.elements;

public interface While extends Statement {
}
