// Stand-in for the host's ProjectUtilService: there is no project window to focus here.
package com.intellij.ide.impl;

import com.intellij.openapi.project.Project;

public class ProjectUtilService {
  private final Project myProject;

  public ProjectUtilService(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  public void focusProjectWindow(boolean stealFocusIfAppInactive) {
  }
}
