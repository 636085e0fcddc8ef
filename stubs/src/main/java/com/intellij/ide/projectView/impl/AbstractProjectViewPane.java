// Stand-in for the host's AbstractProjectViewPane: a pane of the project view showing a tree.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  protected JTree myTree;
  private List<TreePath> myExpandedPaths = new ArrayList<>();

  protected AbstractProjectViewPane(Project project) {
    myProject = project;
  }

  /** A pane whose selection ends later. */
  public interface ProjectViewPaneWithAsyncSelect {
    ActionCallback selectCB(Object element, VirtualFile file, boolean requestFocus);
  }

  public abstract String getId();

  public abstract int getWeight();

  public abstract String getTitle();

  public abstract Icon getIcon();

  public abstract JComponent createComponent();

  public abstract SelectInTarget createSelectInTarget();

  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);

  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  public JTree getTree() {
    return myTree;
  }

  public boolean supportsManualOrder() { return false; }
  public boolean supportsAbbreviatePackageNames() { return true; }
  public boolean supportsCompactDirectories() { return false; }
  public boolean supportsFlattenModules() { return false; }
  public boolean supportsHideEmptyMiddlePackages() { return true; }
  public boolean supportsShowExcludedFiles() { return false; }
  public boolean supportsShowLibraryContents() { return true; }
  public boolean supportsShowModules() { return false; }
  public boolean supportsFoldersAlwaysOnTop() { return true; }
  public boolean supportsSortByType() { return true; }
  public boolean supportsSortByTime() { return true; }

  /** The base pane offers no drag and drop. */
  protected void enableDnD() {
  }

  /** The base pane adds nothing to the context. */
  public void uiDataSnapshot(DataSink sink) {
  }

  /** Nodes are expanded by the user only. */
  protected boolean isAutoExpandNode(AbstractTreeNode<?> node) {
    return false;
  }

  /** The selected tree nodes of the given type; a DefaultMutableTreeNode stands for its user object. */
  public <T> List<T> getSelectedNodes(Class<T> type) {
    List<T> result = new ArrayList<>();
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return result;
    for (TreePath path : paths) {
      Object last = path.getLastPathComponent();
      Object value = last instanceof DefaultMutableTreeNode node ? node.getUserObject() : last;
      if (type.isInstance(value)) result.add(type.cast(value));
    }
    return result;
  }

  public void saveExpandedPaths() {
    myExpandedPaths = new ArrayList<>();
    if (myTree == null || myTree.getModel().getRoot() == null) return;
    Enumeration<TreePath> expanded = myTree.getExpandedDescendants(new TreePath(myTree.getModel().getRoot()));
    if (expanded != null) myExpandedPaths = java.util.Collections.list(expanded);
  }

  public void restoreExpandedPaths() {
    if (myTree == null) return;
    for (TreePath path : myExpandedPaths) myTree.expandPath(path);
  }

  @Override
  public void dispose() {
    myTree = null;
  }
}
