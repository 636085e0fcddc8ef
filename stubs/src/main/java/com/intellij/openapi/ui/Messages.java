// Stand-in for the host's Messages: modal option panes.
package com.intellij.openapi.ui;

import java.awt.GraphicsEnvironment;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import com.intellij.openapi.project.Project;

public class Messages {
  public static Icon getErrorIcon() {
    return UIManager.getIcon("OptionPane.errorIcon");
  }

  public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE, icon);
  }

  public static int showDialog(Component parent, String message, String title, String[] options, int defaultOptionIndex, Icon icon) {
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, icon, options,
                                        options[defaultOptionIndex]);
  }

  public static void showErrorDialog(String message, String title) {
    if (GraphicsEnvironment.isHeadless()) System.err.println(title + ": " + message);
    else JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
  }

  public static void showMessageDialog(com.intellij.openapi.project.Project project, String message, String title, Icon icon) {
    // The project is ignored, so the dialog gets no parent window, unlike the platform.
    showMessageDialog((Component)null, message, title, icon);
  }


  public static Icon getWarningIcon() {
    return UIManager.getIcon("OptionPane.warningIcon");
  }

  /** 0 for OK, 1 for cancel (also when the dialog is closed). */
  public static int showOkCancelDialog(Project project, String message, String title, String okText, String cancelText, Icon icon) {
    int result = JOptionPane.showOptionDialog(null, message, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, icon,
                                              new String[]{okText, cancelText}, okText);
    // Cancel gives 1 here, whereas the platform's Messages.CANCEL is 2.
    return result == 0 ? 0 : 1;
  }

  public static Icon getQuestionIcon() {
    return UIManager.getIcon("OptionPane.questionIcon");
  }

  public static void showErrorDialog(Project project, String message, String title) {
    showErrorDialog(message, title);
  }

  /** 0 for yes, 1 for no. */
  public static int showYesNoDialog(Project project, String message, String title, Icon icon) {
    return JOptionPane.showConfirmDialog(null, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icon) == JOptionPane.YES_OPTION ? 0 : 1;
  }

  /** The index of the chosen option, 2 (cancel) when the dialog is closed. */
  public static int showYesNoCancelDialog(Project project, String message, String title, String yes, String no, String cancel, Icon icon) {
    int result = JOptionPane.showOptionDialog(null, message, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, icon,
                                              new String[]{yes, no, cancel}, yes);
    return result < 0 ? 2 : result;
  }

  /** The index of the chosen value, -1 when the dialog is closed. */
  public static int showChooseDialog(Project project, String message, String title, Icon icon, String[] values, String initialValue) {
    Object chosen = JOptionPane.showInputDialog(null, message, title, JOptionPane.QUESTION_MESSAGE, icon, values, initialValue);
    return chosen == null ? -1 : java.util.Arrays.asList(values).indexOf(chosen);
  }
}
