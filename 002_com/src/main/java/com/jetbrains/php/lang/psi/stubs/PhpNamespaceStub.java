package com.jetbrains.php.lang.psi.stubs;

import com.jetbrains.php.lang.psi.elements.PhpNamespace;

/**
 * Stub of a PHP namespace, typed and flagged like other named stubs.
 */
public interface PhpNamespaceStub extends PhpNamedStub<PhpNamespace> {
}
