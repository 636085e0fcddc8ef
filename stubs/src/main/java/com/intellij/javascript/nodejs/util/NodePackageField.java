// Stand-in for the host's NodePackageField: holds the chosen package reference.
package com.intellij.javascript.nodejs.util;

import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;

public class NodePackageField extends JPanel {
  private NodePackageRef mySelectedRef;

  public NodePackageField(@NotNull NodePackageRef selectedRef) {
    mySelectedRef = selectedRef;
  }

  public @NotNull NodePackageRef getSelectedRef() {
    return mySelectedRef;
  }

  public void setSelectedRef(@NotNull NodePackageRef selectedRef) {
    mySelectedRef = selectedRef;
  }

  public void setPreferredWidthToFitText() {
  }
}
