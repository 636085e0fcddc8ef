// Stand-in for the host's PhpMethodNonNeverReturnTypeIndex.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.Method;

public final class PhpMethodNonNeverReturnTypeIndex {
  public static final StubIndexKey<String, Method> KEY = StubIndexKey.createIndexKey("php.method.non.never.return.type");
}
