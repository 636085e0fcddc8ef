// Stand-in for the host's NodePackage: a package folder.
package com.intellij.javascript.nodejs.util;

import org.jetbrains.annotations.NotNull;

public class NodePackage {
  private final String mySystemDependentPath;

  public NodePackage(@NotNull String systemDependentPath) {
    mySystemDependentPath = systemDependentPath;
  }
}
