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

  /** The expanded paths at and below the path. */
  public static java.util.List<TreePath> collectExpandedPaths(JTree tree, TreePath path) {
    java.util.Enumeration<TreePath> expanded = tree.getExpandedDescendants(path);
    return expanded == null ? new java.util.ArrayList<>() : java.util.Collections.list(expanded);
  }

  public static TreePath getPathFromRoot(javax.swing.tree.TreeNode node) {
    // A TreeNode other than DefaultMutableTreeNode throws ClassCastException here; the platform's
    // version follows getParent for any node.
    return new TreePath(((DefaultMutableTreeNode)node).getPath());
  }

  public static void repaintPath(JTree tree, TreePath path) {
    java.awt.Rectangle bounds = tree.getPathBounds(path);
    if (bounds != null) tree.repaint(bounds);
  }

  /** Expands the path each visitor stops at; a hidden root is passed through. Gives the expanded paths. */
  public static java.util.List<TreePath> promiseExpand(JTree tree, java.util.stream.Stream<? extends TreeVisitor> visitors) {
    TreeModel model = tree.getModel();
    Object root = model.getRoot();
    java.util.List<TreePath> expanded = new java.util.ArrayList<>();
    if (root == null) return expanded;
    visitors.forEach(visitor -> {
      TreePath found = null;
      if (tree.isRootVisible()) {
        found = find(model, new TreePath(root), visitor);
      }
      else {
        for (int i = 0; i < model.getChildCount(root) && found == null; i++) {
          found = find(model, new TreePath(root).pathByAddingChild(model.getChild(root, i)), visitor);
        }
      }
      if (found != null) {
        tree.expandPath(found);
        expanded.add(found);
      }
    });
    return expanded;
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
