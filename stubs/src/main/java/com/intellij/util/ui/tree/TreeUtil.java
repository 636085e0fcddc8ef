// Stand-in for the host's TreeUtil: reads, shows and selects a Swing tree's paths.
package com.intellij.util.ui.tree;

import org.jetbrains.concurrency.Promise;
import com.intellij.ui.tree.TreeVisitor;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class TreeUtil {
  private TreeUtil() {
  }

  /** The stand-in binds no keys to a tree. */
  public static void installActions(JTree tree) {
  }

  /** The last node of the path, or its user object when it is a DefaultMutableTreeNode, if of the given type. */
  public static <T> T getLastUserObject(Class<T> type, TreePath path) {
    if (path == null) return null;
    Object last = path.getLastPathComponent();
    Object value = last instanceof DefaultMutableTreeNode node ? node.getUserObject() : last;
    return type.isInstance(value) ? type.cast(value) : null;
  }

  /** Finds the path the visitor stops at and makes it visible; null in the promise if none. */
  public static Promise<TreePath> promiseMakeVisible(JTree tree, TreeVisitor visitor) {
    TreePath found = find(tree.getModel(), new TreePath(tree.getModel().getRoot()), visitor);
    if (found != null) tree.makeVisible(found);
    return Promise.resolved(found);
  }

  public static void selectPath(JTree tree, TreePath path) {
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }

  private static TreePath find(TreeModel model, TreePath path, TreeVisitor visitor) {
    if (path.getLastPathComponent() == null) return null;
    TreeVisitor.Action action = visitor.visit(path);
    if (action == TreeVisitor.Action.INTERRUPT) return path;
    if (action != TreeVisitor.Action.CONTINUE) return null;
    Object node = path.getLastPathComponent();
    for (int i = 0; i < model.getChildCount(node); i++) {
      TreePath found = find(model, path.pathByAddingChild(model.getChild(node, i)), visitor);
      if (found != null) return found;
    }
    return null;
  }
}
