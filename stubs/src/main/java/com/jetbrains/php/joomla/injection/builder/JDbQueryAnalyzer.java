// Stand-in for the host's JDbQueryAnalyzer: no builder chain is followed, so every query is empty.
package com.jetbrains.php.joomla.injection.builder;

import com.jetbrains.php.lang.psi.elements.MethodReference;
import org.jetbrains.annotations.NotNull;

public final class JDbQueryAnalyzer {
  public static final JDbQueryAnalyzer INSTANCE = new JDbQueryAnalyzer();

  public @NotNull JDatabaseQuery doQuery(@NotNull MethodReference methodReference) {
    return new JDatabaseQuery();
  }
}
