// Stand-in for the host's Tree: a Swing tree that starts empty.
package com.intellij.ui.treeStructure;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class Tree extends JTree {
  public Tree() {
    super(new DefaultTreeModel(null));
  }
}
