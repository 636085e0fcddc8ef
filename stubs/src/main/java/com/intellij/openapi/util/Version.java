// Stand-in for the host's Version: a major.minor.bugfix version.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Version implements Comparable<Version> {
  public final int major;
  public final int minor;
  public final int bugfix;

  public Version(int major, int minor, int bugfix) {
    this.major = major;
    this.minor = minor;
    this.bugfix = bugfix;
  }

  /** The leading numbers of "1", "1.2" or "1.2.3..."; null when the text does not start with a number. */
  public static @Nullable Version parseVersion(@NotNull String text) {
    String[] parts = text.split("\\.");
    int[] numbers = new int[3];
    for (int i = 0; i < Math.min(parts.length, 3); i++) {
      if (!parts[i].matches("\\d+")) {
        if (i == 0) return null;
        break;
      }
      numbers[i] = Integer.parseInt(parts[i]);
    }
    return new Version(numbers[0], numbers[1], numbers[2]);
  }

  /** "1.2.3", or without the trailing zero parts: "1.2", "1". */
  public @NotNull String toCompactString() {
    return bugfix != 0 ? major + "." + minor + "." + bugfix : minor != 0 ? major + "." + minor : String.valueOf(major);
  }

  @Override
  public int compareTo(@NotNull Version o) {
    return major != o.major ? Integer.compare(major, o.major) : minor != o.minor ? Integer.compare(minor, o.minor) : Integer.compare(bugfix, o.bugfix);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Version && compareTo((Version)o) == 0;
  }

  @Override
  public int hashCode() {
    return (major * 31 + minor) * 31 + bugfix;
  }

  @Override
  public String toString() {
    return major + "." + minor + "." + bugfix;
  }
}
