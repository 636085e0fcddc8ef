// Stand-in for the host's PhpVariableIndex.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.Variable;

public final class PhpVariableIndex {
  public static final StubIndexKey<String, Variable> KEY = StubIndexKey.createIndexKey("php.variable");
}
