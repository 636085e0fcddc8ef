// Stand-in for the host's FileComparator: folders before files, then by name ignoring case.
package com.intellij.openapi.fileChooser.impl;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.fileChooser.ex.FileNodeDescriptor;

import java.util.Comparator;

public final class FileComparator implements Comparator<NodeDescriptor<?>> {
  private static final FileComparator INSTANCE = new FileComparator();

  public static FileComparator getInstance() {
    return INSTANCE;
  }

  @Override
  public int compare(NodeDescriptor<?> o1, NodeDescriptor<?> o2) {
    int byKind = Boolean.compare(!isFolder(o1), !isFolder(o2));
    return byKind != 0 ? byKind : String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(o1), String.valueOf(o2));
  }

  private static boolean isFolder(NodeDescriptor<?> descriptor) {
    return descriptor instanceof FileNodeDescriptor file && file.getElement().getFile() != null && file.getElement().getFile().isDirectory();
  }
}
