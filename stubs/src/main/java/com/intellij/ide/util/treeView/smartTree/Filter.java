// Stand-in for the host's Filter.
package com.intellij.ide.util.treeView.smartTree;

import org.jetbrains.annotations.NotNull;

public interface Filter {
  boolean isVisible(TreeElement treeNode);

  boolean isReverted();

  @NotNull ActionPresentation getPresentation();

  @NotNull String getName();
}
