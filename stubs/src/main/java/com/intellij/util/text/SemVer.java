// Stand-in for the host's SemVer: a parsed major.minor.patch[-preRelease] version.
package com.intellij.util.text;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class SemVer implements Comparable<SemVer> {
  private final String myRawVersion;
  private final int myMajor;
  private final int myMinor;
  private final int myPatch;
  private final String myPreRelease;

  public SemVer(@NotNull String rawVersion, int major, int minor, int patch, @Nullable String preRelease) {
    myRawVersion = rawVersion;
    myMajor = major;
    myMinor = minor;
    myPatch = patch;
    myPreRelease = preRelease;
  }

  public static @Nullable SemVer parseFromText(@Nullable String text) {
    if (text == null) return null;
    String version = text.trim();
    String core = version;
    String preRelease = null;
    int dash = version.indexOf('-');
    if (dash >= 0) {
      core = version.substring(0, dash);
      preRelease = version.substring(dash + 1);
    }
    int plus = core.indexOf('+');
    if (plus >= 0) core = core.substring(0, plus);
    String[] parts = core.split("\\.");
    if (parts.length != 3) return null;
    try {
      return new SemVer(text, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), preRelease);
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  public int getMajor() {
    return myMajor;
  }

  public int getMinor() {
    return myMinor;
  }

  public int getPatch() {
    return myPatch;
  }

  public @Nullable String getPreRelease() {
    return myPreRelease;
  }

  /**
   * A pre-release of the same numbers gives false here (1.2.3-beta against 1.2.3), unlike the
   * host's SemVer, which compares only major, minor and patch.
   */
  public boolean isGreaterOrEqualThan(int major, int minor, int patch) {
    return compareTo(new SemVer(major + "." + minor + "." + patch, major, minor, patch, null)) >= 0;
  }

  @Override
  public int compareTo(@NotNull SemVer other) {
    int diff = myMajor != other.myMajor ? Integer.compare(myMajor, other.myMajor)
             : myMinor != other.myMinor ? Integer.compare(myMinor, other.myMinor)
             : Integer.compare(myPatch, other.myPatch);
    if (diff != 0) return diff;
    if (myPreRelease == null) return other.myPreRelease == null ? 0 : 1;
    if (other.myPreRelease == null) return -1;
    return myPreRelease.compareTo(other.myPreRelease);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SemVer v && compareTo(v) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myMajor, myMinor, myPatch, myPreRelease);
  }

  @Override
  public String toString() {
    return myRawVersion;
  }
}
