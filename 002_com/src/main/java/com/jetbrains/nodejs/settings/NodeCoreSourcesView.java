/*
 * Shows in a label which Node.js core library applies, updated through the version-listener calls:
 * a loading text when an update starts, then a text for no interpreter, an unknown version, or the
 * version itself.
 */
package com.jetbrains.nodejs.settings;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.text.SemVer;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tells which Node.js core library the coding assistance uses: the one of the interpreter's version.
 */
public class NodeCoreSourcesView implements NodeVersionListener {
  private final JLabel myLabel = new JLabel();

  public NodeCoreSourcesView(@NotNull Project project, @Nullable VirtualFile requestor) {
    // Starts the label on the no-interpreter text until the first update arrives.
    versionUpdated(null, null);
  }

  @Override
  public void versionUpdateStarted() {
    myLabel.setText("Node.js core library: loading interpreter version...");
  }

  @Override
  public void versionUpdated(@Nullable NodeJsInterpreter interpreter, @Nullable SemVer version) {
    if (interpreter == null) {
      myLabel.setText("Node.js core library: no interpreter");
    }
    else if (version == null) {
      myLabel.setText("Node.js core library: unknown interpreter version");
    }
    else {
      // Only major, minor and patch are shown, so 18.2.0-rc.1 reads v18.2.0.
      myLabel.setText("Node.js core library: v" + version.getMajor() + "." + version.getMinor() + "." + version.getPatch());
    }
  }

  @NotNull
  public JComponent getComponent() {
    return myLabel;
  }
}
