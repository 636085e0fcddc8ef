// Stand-in for the host's PathMappingSettings: a list of local-to-remote path pairs.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PathMappingSettings {
  private final List<PathMapping> myPathMappings = new ArrayList<>();

  public static class PathMapping {
    private final String myLocalRoot;
    private final String myRemoteRoot;

    public PathMapping(String localRoot, String remoteRoot) {
      myLocalRoot = localRoot;
      myRemoteRoot = remoteRoot;
    }

    public String getLocalRoot() {
      return myLocalRoot;
    }

    public String getRemoteRoot() {
      return myRemoteRoot;
    }
  }

  public void addMapping(String local, String remote) {
    myPathMappings.add(new PathMapping(local, remote));
  }

  public void addAll(@NotNull PathMappingSettings settings) {
    myPathMappings.addAll(settings.myPathMappings);
  }

  public boolean isEmpty() {
    return myPathMappings.isEmpty();
  }

  public @NotNull List<PathMapping> getPathMappings() {
    return myPathMappings;
  }
}
