// Stand-in for the host's ProjectManager: no project is open in the stand-in.
package com.intellij.openapi.project;

import com.intellij.openapi.project.impl.ProjectImpl;
import org.jetbrains.annotations.NotNull;

public class ProjectManager {
  private static final ProjectManager ourInstance = new ProjectManager();

  public static @NotNull ProjectManager getInstance() {
    return ourInstance;
  }

  private final Project myDefaultProject = new ProjectImpl("Default (Template) Project", null) {
    @Override
    public boolean isDefault() {
      return true;
    }
  };

  public @NotNull Project getDefaultProject() {
    return myDefaultProject;
  }

  public Project @NotNull [] getOpenProjects() {
    return new Project[0];
  }
}
