// Stand-in for the host's ActionButton: a button that updates and performs its action.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Presentation;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import java.awt.Dimension;

public class ActionButton extends JComponent {
  /**
   * Only sizes the component; action and presentation are ignored.
   */
  public ActionButton(@NotNull AnAction action, @NotNull Presentation presentation, @NotNull String place, @NotNull Dimension minimumSize) {
    setMinimumSize(minimumSize);
    setPreferredSize(minimumSize);
  }
}
