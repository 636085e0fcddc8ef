// Stand-in for the host's NodePackageManagerUtil.
package com.intellij.javascript.nodejs.util;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterField;
import org.jetbrains.annotations.NotNull;

public class NodePackageManagerUtil {
  public static @NotNull NodePackageField createPackageManagerPackageField(@NotNull NodeJsInterpreterField interpreterField, boolean project) {
    // Ignores both arguments and always preselects npm, unlike the host.
    return new NodePackageField(NodePackageRef.create("npm"));
  }
}
