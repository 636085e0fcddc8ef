/*
 * Stub of a variable, adding nothing to the named-stub contract.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.jetbrains.php.lang.psi.elements.Variable;

public interface PhpVariableStub extends PhpNamedStub<Variable> {
}
