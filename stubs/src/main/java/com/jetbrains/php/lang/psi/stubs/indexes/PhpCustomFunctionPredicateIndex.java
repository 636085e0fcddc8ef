// Stand-in for the host's PhpCustomFunctionPredicateIndex.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.jetbrains.php.lang.psi.elements.Function;
import org.jetbrains.annotations.NotNull;

public interface PhpCustomFunctionPredicateIndex {
  boolean accepts(@NotNull Function function);
}
