// Stand-in for the host's ProjectManager: no project is open in the stand-in.
package com.intellij.openapi.project;

import org.jetbrains.annotations.NotNull;

public class ProjectManager {
  private static final ProjectManager ourInstance = new ProjectManager();

  public static @NotNull ProjectManager getInstance() {
    return ourInstance;
  }

  private final Project myDefaultProject = new com.intellij.openapi.project.impl.ProjectImpl("Default", null);

  /** The template project whose settings new projects start from. */
  public @NotNull Project getDefaultProject() {
    return myDefaultProject;
  }

  public Project @NotNull [] getOpenProjects() {
    return new Project[0];
  }
}
