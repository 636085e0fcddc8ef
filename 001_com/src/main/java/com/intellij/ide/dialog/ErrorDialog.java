/*
 * Shows a modal error message whose buttons are the given option strings and reports which one was
 * pressed.
 */
package com.intellij.ide.dialog;

import java.awt.Frame;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

// A modal licence error message with a choice of buttons.
public class ErrorDialog {
  private final JOptionPane pane;
  private final Frame parent;
  private final String title;
  private final String[] options;

  public ErrorDialog(Frame parent, String content, String title, String[] options, int defaultOption, long key, Icon icon) {
    this.parent = parent;
    this.title = title;
    this.options = options;
    // The option at defaultOption starts as the chosen button, so defaultOption must be a valid
    // index into options.
    pane = new JOptionPane(content, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon, options, options[defaultOption]);
  }

  public void show() {
    JDialog dialog = pane.createDialog(parent, title);
    dialog.setVisible(true);
    dialog.dispose();
  }

  public int getExitCode() {
    Object value = pane.getValue();
    for (int i = 0; i < options.length; i++) {
      if (options[i].equals(value)) return i;
    }
    // Closing the dialog without a button leaves a value that matches no option, giving -1.
    return -1;
  }
}
