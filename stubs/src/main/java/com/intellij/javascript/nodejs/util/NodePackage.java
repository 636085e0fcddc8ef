// Stand-in for the host's NodePackage: a package folder.
package com.intellij.javascript.nodejs.util;

import org.jetbrains.annotations.NotNull;

public class NodePackage {
  public NodePackage(@NotNull String systemDependentPath) {
  }
}
