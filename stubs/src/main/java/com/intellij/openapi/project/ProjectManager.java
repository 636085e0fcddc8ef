// Stand-in for the host's ProjectManager: no project is open in the stand-in.
package com.intellij.openapi.project;

import org.jetbrains.annotations.NotNull;
import com.intellij.util.messages.Topic;

public class ProjectManager {
  private static final ProjectManager ourInstance = new ProjectManager();

  public static @NotNull ProjectManager getInstance() {
    return ourInstance;
  }

  public Project @NotNull [] getOpenProjects() {
    return new Project[0];
  }

  public static final Topic<ProjectManagerListener> TOPIC = new Topic<>("Project open and close events", ProjectManagerListener.class);
}
