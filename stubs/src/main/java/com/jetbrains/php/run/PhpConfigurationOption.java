// Stand-in for the host's PhpConfigurationOption.
package com.jetbrains.php.run;

import org.jetbrains.annotations.NotNull;

public class PhpConfigurationOption {
  private final String myName;
  private final String myValue;

  public PhpConfigurationOption(@NotNull String name, @NotNull String value) {
    myName = name;
    myValue = value;
  }

  public @NotNull String getName() {
    return myName;
  }

  public @NotNull String getValue() {
    return myValue;
  }
}
