// Stand-in for the host's NamedLibraryElementNode: a library node of the project view.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.project.Project;

public class NamedLibraryElementNode extends ProjectViewNode<NamedLibraryElement> {
  public NamedLibraryElementNode(Project project, NamedLibraryElement value, ViewSettings viewSettings) {
    super(project, value, viewSettings);
  }
}
