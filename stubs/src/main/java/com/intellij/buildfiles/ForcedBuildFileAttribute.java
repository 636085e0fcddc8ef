// Stand-in for the host's ForcedBuildFileAttribute: the build-tool framework a file is forced to, kept for the session.
package com.intellij.buildfiles;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ForcedBuildFileAttribute {
  private static final Map<VirtualFile, String> ourFrameworks = new ConcurrentHashMap<>();

  private ForcedBuildFileAttribute() {
  }

  public static String getFrameworkIdOfBuildFile(VirtualFile file) {
    return ourFrameworks.get(file);
  }

  public static boolean belongsToFramework(VirtualFile file, String frameworkId) {
    return frameworkId.equals(getFrameworkIdOfBuildFile(file));
  }

  /** Marking sets the file's framework; unmarking clears it only when it is this framework. */
  public static void forceFileToFramework(VirtualFile file, String frameworkId, boolean value) {
    if (value) ourFrameworks.put(file, frameworkId);
    else ourFrameworks.remove(file, frameworkId);
  }
}
