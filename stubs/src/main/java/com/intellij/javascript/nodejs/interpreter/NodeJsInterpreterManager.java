// Stand-in for the host's NodeJsInterpreterManager: a project's chosen interpreter reference.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class NodeJsInterpreterManager {
  private NodeJsInterpreterRef myInterpreterRef = NodeJsInterpreterRef.create("project");

  public static @NotNull NodeJsInterpreterManager getInstance(@NotNull Project project) {
    NodeJsInterpreterManager manager = project.getService(NodeJsInterpreterManager.class);
    // Unlike the host, falls back to a fresh manager when no service is registered.
    return manager != null ? manager : new NodeJsInterpreterManager();
  }

  public @NotNull NodeJsInterpreterRef getInterpreterRef() {
    return myInterpreterRef;
  }
}
