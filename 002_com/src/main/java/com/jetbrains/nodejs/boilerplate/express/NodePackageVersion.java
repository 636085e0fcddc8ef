package com.jetbrains.nodejs.boilerplate.express;

import com.intellij.util.text.SemVer;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A published version of a package. Versions order by their semantic version; a raw version that
 * is no semantic version sorts below every one that is, and such versions order by text.
 */
public final class NodePackageVersion implements Comparable<NodePackageVersion> {
  private final String myRawVersion;
  private final SemVer mySemVer;
  private final boolean mySelectByDefault;

  private NodePackageVersion(@NotNull String rawVersion, boolean selectByDefault) {
    myRawVersion = rawVersion;
    // Null when the text does not parse as a semantic version; such a version is never stable and
    // orders by text.
    mySemVer = SemVer.parseFromText(rawVersion);
    mySelectByDefault = selectByDefault;
  }

  @NotNull
  public static NodePackageVersion createFromRawVersion(@NotNull String rawVersion) {
    return new NodePackageVersion(rawVersion, false);
  }

  @NotNull
  static NodePackageVersion create(@NotNull String rawVersion, boolean selectByDefault) {
    return new NodePackageVersion(rawVersion, selectByDefault);
  }

  @NotNull
  public String getRawVersion() {
    return myRawVersion;
  }

  @Nullable
  public SemVer getSemVer() {
    return mySemVer;
  }

  /**
   * A release: a semantic version without a pre-release part.
   */
  public boolean isStable() {
    return mySemVer != null && mySemVer.getPreRelease() == null;
  }

  /**
   * True for the version the registry marks as the latest.
   */
  public boolean isSelectByDefault() {
    return mySelectByDefault;
  }

  @Override
  public int compareTo(@NotNull NodePackageVersion other) {
    if (mySemVer != null && other.mySemVer != null) {
      return mySemVer.compareTo(other.mySemVer);
    }
    if (mySemVer != null || other.mySemVer != null) {
      // Only one side parses: the parsed one is the greater, so in decreasing order the unparsed
      // versions come last.
      return mySemVer != null ? 1 : -1;
    }
    // Neither side parses: plain string order, so "beta" sorts before "next".
    return myRawVersion.compareTo(other.myRawVersion);
  }

  @Override
  public boolean equals(Object o) {
    // Equality and the hash go by the raw text alone; the default flag plays no part.
    return o instanceof NodePackageVersion && myRawVersion.equals(((NodePackageVersion)o).myRawVersion);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myRawVersion);
  }

  @Override
  public String toString() {
    return myRawVersion;
  }
}
