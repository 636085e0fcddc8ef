// Stand-in for the host's FileChooserDescriptor: what a file chooser lets one pick.
package com.intellij.openapi.fileChooser;

public class FileChooserDescriptor {
  private com.intellij.openapi.util.Condition<? super com.intellij.openapi.vfs.VirtualFile> myFileFilter;
  private boolean myShowFileSystemRoots = true;
  private java.util.List<com.intellij.openapi.vfs.VirtualFile> myRoots = new java.util.ArrayList<>();

  /**
   * The flags are ignored, while the platform's descriptor keeps them for its chooser.
   */
  public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseMultiple) {
  }

  public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseJarsAsFiles,
                               boolean chooseJarContents, boolean chooseMultiple) {
    this(chooseFiles, chooseFolders, chooseJars, chooseMultiple);
  }

  public boolean isShowFileSystemRoots() {
    return myShowFileSystemRoots;
  }

  public void setShowFileSystemRoots(boolean showFileSystemRoots) {
    myShowFileSystemRoots = showFileSystemRoots;
  }

  /** The files a chooser tree starts from. */
  public java.util.List<com.intellij.openapi.vfs.VirtualFile> getRoots() {
    return myRoots;
  }

  public void setRoots(java.util.List<com.intellij.openapi.vfs.VirtualFile> roots) {
    myRoots = new java.util.ArrayList<>(roots);
  }

  /** Only files the filter accepts are shown; folders are always. */
  public FileChooserDescriptor withFileFilter(com.intellij.openapi.util.Condition<? super com.intellij.openapi.vfs.VirtualFile> filter) {
    myFileFilter = filter;
    return this;
  }

  public boolean isFileVisible(com.intellij.openapi.vfs.VirtualFile file, boolean showHiddenFiles) {
    if (!file.isDirectory() && myFileFilter != null && !myFileFilter.value(file)) return false;
    return showHiddenFiles || !file.getName().startsWith(".");
  }
}
