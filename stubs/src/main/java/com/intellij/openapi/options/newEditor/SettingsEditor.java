// Stand-in for the host's settings dialog content; with no dialog open nothing is selected.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.util.ActionCallback;

import javax.swing.JPanel;

public class SettingsEditor extends JPanel {
  /**
   * Always rejected here, unlike the host, which selects the page.
   */
  public ActionCallback select(Configurable configurable) {
    return ActionCallback.REJECTED;
  }
}
