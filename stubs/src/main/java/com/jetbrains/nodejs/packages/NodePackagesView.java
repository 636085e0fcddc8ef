// Stand-in for the host's NodePackagesView: the installed packages list; none are listed here.
package com.jetbrains.nodejs.packages;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.openapi.project.Project;
import com.intellij.util.text.SemVer;
import com.jetbrains.nodejs.settings.NodeVersionListener;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class NodePackagesView implements NodeVersionListener {
  private final JPanel myComponent = new JPanel();

  public NodePackagesView(@NotNull Project project, boolean oneClickConfiguration) {
  }

  public @NotNull JComponent getComponent() {
    return myComponent;
  }

  @Override
  public void versionUpdateStarted() {
  }

  @Override
  public void versionUpdated(@Nullable NodeJsInterpreter interpreter, @Nullable SemVer version) {
  }
}
