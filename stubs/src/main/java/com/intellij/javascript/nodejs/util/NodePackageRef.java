// Stand-in for the host's NodePackageRef: a package by path or by name.
package com.intellij.javascript.nodejs.util;

import org.jetbrains.annotations.NotNull;

public final class NodePackageRef {
  private final String myIdentifier;

  private NodePackageRef(@NotNull String identifier) {
    myIdentifier = identifier;
  }

  public static @NotNull NodePackageRef create(@NotNull String identifier) {
    return new NodePackageRef(identifier);
  }

  public @NotNull String getIdentifier() {
    return myIdentifier;
  }
}
