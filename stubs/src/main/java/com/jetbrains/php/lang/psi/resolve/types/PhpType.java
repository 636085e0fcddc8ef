// Stand-in for the host's PhpType: a set of type names.
package com.jetbrains.php.lang.psi.resolve.types;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PhpType {
  private final Set<String> myTypes = new LinkedHashSet<>();

  public @NotNull PhpType add(@NotNull String type) {
    myTypes.add(type);
    return this;
  }

  public @NotNull Set<String> getTypes() {
    return Collections.unmodifiableSet(myTypes);
  }
}
