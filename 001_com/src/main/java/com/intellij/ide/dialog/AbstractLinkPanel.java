package com.intellij.ide.dialog;

import javax.swing.JButton;

// The licence dialog as its content panel drives it.
public interface AbstractLinkPanel {
  void showWindow(long key);

  void setBusy(long key, boolean busy);

  void setMessage(long key, String text);

  JButton getOkButton();
}
