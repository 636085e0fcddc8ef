// Stand-in for the host's ShowPackageNamesResult.
package com.jetbrains.php.composer.addDependency;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class ShowPackageNamesResult {
  private final List<String> myPackageNames;
  private final String myError;

  public ShowPackageNamesResult(@Nullable List<String> packageNames, @Nullable String error) {
    myPackageNames = packageNames;
    myError = error;
  }

  public @Nullable List<String> getPackageNames() {
    return myPackageNames;
  }

  public @Nullable String getError() {
    return myError;
  }
}
