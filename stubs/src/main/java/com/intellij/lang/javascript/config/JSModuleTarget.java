// Stand-in for the host's JSModuleTarget.
package com.intellij.lang.javascript.config;

import org.jetbrains.annotations.NotNull;

public enum JSModuleTarget {
  COMMONJS, NODENEXT, OTHER;

  public static @NotNull JSModuleTarget resolveRawValue(@NotNull String rawValue) {
    for (JSModuleTarget target : values()) {
      if (target != OTHER && target.name().equalsIgnoreCase(rawValue)) return target;
    }
    return OTHER;
  }
}
