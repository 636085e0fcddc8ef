// Stand-in for the host's FileNodeDescriptor: a file node of a chooser tree, named after its file.
package com.intellij.openapi.fileChooser.ex;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.fileChooser.FileElement;

import javax.swing.Icon;

public class FileNodeDescriptor extends NodeDescriptor<FileElement> {
  private final FileElement myElement;

  public FileNodeDescriptor(FileElement element, Icon icon) {
    myElement = element;
    myName = element.getName();
    myClosedIcon = icon;
  }

  @Override
  public FileElement getElement() {
    return myElement;
  }
}
