package com.intellij.ide.dialog;

import javax.swing.JPanel;
import java.awt.LayoutManager;

// A row of the licence dialog's plug-in list together with the header of the group it opens.
final class PluginGroupPanel extends JPanel {
  private final PluginListRenderer renderer;

  /**
   * Keeps the renderer that builds the row; the layout is set before any child is added.
   */
  PluginGroupPanel(PluginListRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
