// Stand-in for the host's AbstractTreeNode: a node of a tree view holding a value.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;

public abstract class AbstractTreeNode<T> implements com.intellij.pom.Navigatable {
  protected final Project myProject;
  private final T myValue;

  protected AbstractTreeNode(Project project, T value) {
    myProject = project;
    myValue = value;
  }

  public T getValue() {
    return myValue;
  }

  public Project getProject() {
    return myProject;
  }
}
