// Stand-in for the host's MessageDialogBuilder: a yes/no option pane; a headless host answers no.
package com.intellij.openapi.ui;

import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

public abstract class MessageDialogBuilder {
  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  public static final class YesNo {
    private final String title;
    private final String message;
    private String yesText = "Yes";
    private String noText = "No";

    private YesNo(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public YesNo yesText(String yesText) {
      this.yesText = yesText;
      return this;
    }

    public YesNo noText(String noText) {
      this.noText = noText;
      return this;
    }

    public boolean guessWindowAndAsk() {
      if (GraphicsEnvironment.isHeadless()) return false;
      Object[] options = {yesText, noText};
      return JOptionPane.showOptionDialog(null, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
                                          options[0]) == 0;
    }
  }
}
