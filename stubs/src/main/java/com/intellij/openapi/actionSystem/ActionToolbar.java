// Stand-in for the host's ActionToolbar.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;

import java.awt.Dimension;

public interface ActionToolbar {
  Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new Dimension(22, 22);

  void updateActionsAsync();

  /** The toolbar a component sits in: the stand-in builds no toolbars. */
  static ActionToolbar findToolbarBy(java.awt.Component component) {
    return null;
  }

  @NotNull JComponent getComponent();

  void setTargetComponent(JComponent component);
}
