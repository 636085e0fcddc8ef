// Stand-in for the host's ProjectViewNode: a node of the project view.
package com.intellij.ide.projectView;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.Nullable;

public abstract class ProjectViewNode<T> extends AbstractTreeNode<T> {
  private final ViewSettings mySettings;

  protected ProjectViewNode(Project project, T value) {
    this(project, value, null);
  }

  protected ProjectViewNode(Project project, T value, ViewSettings settings) {
    super(project, value);
    mySettings = settings;
  }

  public final ViewSettings getSettings() {
    return mySettings;
  }

  /** The file the node shows, if it shows one. */
  public @Nullable VirtualFile getVirtualFile() {
    return null;
  }
}
