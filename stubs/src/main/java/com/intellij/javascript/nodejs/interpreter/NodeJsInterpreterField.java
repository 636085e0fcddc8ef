// Stand-in for the host's NodeJsInterpreterField: holds the chosen reference and tells listeners of changes.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JPanel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NodeJsInterpreterField extends JPanel {
  private final Project myProject;
  private final List<NodeJsInterpreterChangeListener> myListeners = new CopyOnWriteArrayList<>();
  private NodeJsInterpreterRef myInterpreterRef = NodeJsInterpreterRef.create("project");

  public NodeJsInterpreterField(@NotNull Project project, boolean allowRemoteInterpreters) {
    myProject = project;
  }

  public boolean isDefaultProjectInterpreterField() {
    return false;
  }

  public @NotNull Project getProject() {
    return myProject;
  }

  public void addChangeListener(@NotNull NodeJsInterpreterChangeListener listener) {
    myListeners.add(listener);
  }

  public @NotNull NodeJsInterpreterRef getInterpreterRef() {
    return myInterpreterRef;
  }

  public void setInterpreterRef(@NotNull NodeJsInterpreterRef interpreterRef) {
    myInterpreterRef = interpreterRef;
    NodeJsInterpreter interpreter = getInterpreter();
    for (NodeJsInterpreterChangeListener listener : myListeners) {
      listener.interpreterChanged(interpreter);
    }
  }

  public @Nullable NodeJsInterpreter getInterpreter() {
    // Always null in this stub because NodeJsInterpreterRef.resolve here resolves nothing, whereas
    // the host looks the reference up among configured interpreters.
    return myInterpreterRef.resolve(myProject);
  }

  public void setPreferredWidthToFitText() {
  }
}
