package com.intellij.ide.binding;

import com.intellij.ide.dialog.DialogController;

// An action offered on a licence dialog notice.
public interface NoticeAction {
  String getText();

  Handler getHandler();

  // What the action does with the dialog.
  interface Handler {
    /**
     * Gets the controller of the dialog the notice is shown in.
     */
    void run(DialogController controller);
  }
}
