// Stand-in for the host's FileElement: a file as a chooser tree holds it.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;

public class FileElement {
  private final VirtualFile myFile;
  private final String myName;

  public FileElement(VirtualFile file, String name) {
    myFile = file;
    myName = name;
  }

  public VirtualFile getFile() {
    return myFile;
  }

  public String getName() {
    return myName;
  }
}
