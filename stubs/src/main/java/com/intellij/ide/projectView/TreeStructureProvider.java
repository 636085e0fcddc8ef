// Stand-in for the host's TreeStructureProvider: changes the children the project view shows under a node.
package com.intellij.ide.projectView;

import com.intellij.ide.util.treeView.AbstractTreeNode;

import java.util.Collection;

@SuppressWarnings("rawtypes")
public interface TreeStructureProvider {
  Collection<AbstractTreeNode> modify(AbstractTreeNode parent, Collection<AbstractTreeNode> children, ViewSettings settings);

  default Object getData(Collection<AbstractTreeNode> selected, String dataId) {
    return null;
  }
}
