// Stand-in for the host's PhpMethodVoidReturnTypeIndex.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.Method;

public final class PhpMethodVoidReturnTypeIndex {
  public static final StubIndexKey<String, Method> KEY = StubIndexKey.createIndexKey("php.method.void.return.type");
}
