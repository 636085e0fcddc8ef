/*
 * Turns a package's registry info into version entries, one per listed version with the registry's
 * latest flagged, and hands them out newest first; EMPTY stands for a package with no versions
 * known.
 */
package com.jetbrains.nodejs.boilerplate.express;

import com.intellij.javascript.nodejs.packages.NodePackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The versions of a package, the registry's latest one marked to be selected by default.
 */
public final class NodePackageVersionList {
  public static final NodePackageVersionList EMPTY = new NodePackageVersionList(Collections.emptyList());

  private final List<NodePackageVersion> myVersions;

  private NodePackageVersionList(@NotNull List<NodePackageVersion> versions) {
    myVersions = versions;
  }

  @NotNull
  public static NodePackageVersionList create(@NotNull NodePackageInfo info) {
    List<NodePackageVersion> versions = new ArrayList<>();
    for (String rawVersion : info.getVersions()) {
      // Only a version equal to the latest one gets the flag; when none matches, no entry is
      // flagged.
      versions.add(NodePackageVersion.create(rawVersion, rawVersion.equals(info.getLatestVersion())));
    }
    return new NodePackageVersionList(versions);
  }

  @NotNull
  public List<NodePackageVersion> getVersionsInDecreasingOrder() {
    // Sorting a copy keeps the stored list in registry order, and reversing the entries' natural
    // order puts the highest first.
    List<NodePackageVersion> sorted = new ArrayList<>(myVersions);
    sorted.sort(Collections.reverseOrder());
    return sorted;
  }
}
