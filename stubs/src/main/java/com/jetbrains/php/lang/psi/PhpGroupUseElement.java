// Stand-in for the host's PhpGroupUseElement: one element of a group use statement.
package com.jetbrains.php.lang.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpGroupUseElement {
  public final @NotNull String name;
  public final @Nullable String alias;
  public final @Nullable String keyword;

  public PhpGroupUseElement(@NotNull String name, @Nullable String alias, @Nullable String keyword) {
    this.name = name;
    this.alias = alias;
    this.keyword = keyword;
  }
}
