// Stand-in for the host's ProjectManager: an application service; the projects the start opened.
package com.intellij.openapi.project;

import org.jetbrains.annotations.NotNull;
import com.intellij.util.messages.Topic;

public class ProjectManager {
  public static @NotNull ProjectManager getInstance() {
    return com.intellij.openapi.application.ApplicationManager.getApplication().getService(ProjectManager.class);
  }

  private final Project myDefaultProject = new com.intellij.openapi.project.impl.ProjectImpl("Default", null) {
    @Override
    public boolean isDefault() {
      return true;
    }
  };

  /** The template project whose settings new projects start from. */
  public @NotNull Project getDefaultProject() {
    return myDefaultProject;
  }

  /**
   * Always empty, unlike the host's list of open projects.
   */
  public Project @NotNull [] getOpenProjects() {
    return new Project[0];
  }

  public static final Topic<ProjectManagerListener> TOPIC = new Topic<>("Project open and close events", ProjectManagerListener.class);
}
