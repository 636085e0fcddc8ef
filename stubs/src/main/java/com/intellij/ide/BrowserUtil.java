// Stand-in for the host's BrowserUtil: a host with no desktop opens nothing.
package com.intellij.ide;

public final class BrowserUtil {
  public static void browse(String url) {
  }

  public static void browse(String url, com.intellij.openapi.project.Project project) {
  }
}
