/*
 * Stub of a class, adding nothing to the named-stub contract.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.jetbrains.php.lang.psi.elements.PhpClass;

public interface PhpClassStub extends PhpNamedStub<PhpClass> {
}
