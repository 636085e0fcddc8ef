// Stand-in for the host's ContentEntry.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

public interface ContentEntry {
  VirtualFile getFile();

  void addSourceFolder(VirtualFile file, boolean isTestSource);

  void clearSourceFolders();

  /**
   * Empty even after addSourceFolder, unlike the platform.
   */
  default SourceFolder[] getSourceFolders() {
    return new SourceFolder[0];
  }
}
