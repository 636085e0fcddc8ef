// Stand-in for the host's TreeVisitor: decides at each path how a tree walk goes on.
package com.intellij.ui.tree;

import javax.swing.tree.TreePath;

public interface TreeVisitor {
  Action visit(TreePath path);

  enum Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }
}
