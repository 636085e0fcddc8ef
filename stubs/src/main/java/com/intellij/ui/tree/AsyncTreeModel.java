// Stand-in for the host's AsyncTreeModel: shows a model's nodes; here they are read at once, not in the background.
package com.intellij.ui.tree;

import com.intellij.openapi.Disposable;
import org.jetbrains.concurrency.Promise;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class AsyncTreeModel implements TreeModel {
  private final TreeModel myModel;

  public AsyncTreeModel(TreeModel model, boolean showLoadingNode, Disposable parent) {
    myModel = model;
  }

  /** Walks the model; the promise holds the path where the visitor stopped, or null. */
  public Promise<TreePath> accept(TreeVisitor visitor, boolean allowLoading) {
    Object root = myModel.getRoot();
    return Promise.resolved(root == null ? null : find(new TreePath(root), visitor));
  }

  private TreePath find(TreePath path, TreeVisitor visitor) {
    TreeVisitor.Action action = visitor.visit(path);
    if (action == TreeVisitor.Action.INTERRUPT) return path;
    // SKIP_SIBLINGS is treated here like SKIP_CHILDREN, so later siblings are still visited,
    // unlike the host's walk.
    if (action != TreeVisitor.Action.CONTINUE) return null;
    Object node = path.getLastPathComponent();
    for (int i = 0; i < myModel.getChildCount(node); i++) {
      TreePath found = find(path.pathByAddingChild(myModel.getChild(node, i)), visitor);
      if (found != null) return found;
    }
    return null;
  }

  @Override
  public Object getRoot() {
    return myModel.getRoot();
  }

  @Override
  public Object getChild(Object parent, int index) {
    return myModel.getChild(parent, index);
  }

  @Override
  public int getChildCount(Object parent) {
    return myModel.getChildCount(parent);
  }

  @Override
  public boolean isLeaf(Object node) {
    return myModel.isLeaf(node);
  }

  @Override
  public void valueForPathChanged(TreePath path, Object newValue) {
    myModel.valueForPathChanged(path, newValue);
  }

  @Override
  public int getIndexOfChild(Object parent, Object child) {
    return myModel.getIndexOfChild(parent, child);
  }

  @Override
  public void addTreeModelListener(TreeModelListener l) {
    myModel.addTreeModelListener(l);
  }

  @Override
  public void removeTreeModelListener(TreeModelListener l) {
    myModel.removeTreeModelListener(l);
  }
}
