// Stand-in for the host's ContentEntry.
package com.intellij.openapi.roots;

public interface ContentEntry {
  void clearSourceFolders();
}
