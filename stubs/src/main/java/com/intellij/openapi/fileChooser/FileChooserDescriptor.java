// Stand-in for the host's FileChooserDescriptor: what a file chooser lets one pick.
package com.intellij.openapi.fileChooser;

public class FileChooserDescriptor {
  private final boolean myChooseFiles;
  private final boolean myChooseFolders;
  private final boolean myChooseJars;
  private final boolean myChooseMultiple;

  public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseMultiple) {
    myChooseFiles = chooseFiles;
    myChooseFolders = chooseFolders;
    myChooseJars = chooseJars;
    myChooseMultiple = chooseMultiple;
  }

  public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseJarsAsFiles,
                               boolean chooseJarContents, boolean chooseMultiple) {
    this(chooseFiles, chooseFolders, chooseJars, chooseMultiple);
  }

  public boolean isFileVisible(com.intellij.openapi.vfs.VirtualFile file, boolean showHiddenFiles) {
    return showHiddenFiles || !file.getName().startsWith(".");
  }
}
