/*
 * Stub of a use list, a plain stub with no name or type.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.psi.elements.PhpUseList;

public interface PhpUseListStub extends StubElement<PhpUseList> {
}
