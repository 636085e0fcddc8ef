// Stand-in for the host's AbstractProjectComponent: a component made once per project.
package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;

public abstract class AbstractProjectComponent {
  protected final Project myProject;

  protected AbstractProjectComponent(Project project) {
    myProject = project;
  }

  public void initComponent() {
  }

  public void projectOpened() {
  }
}
