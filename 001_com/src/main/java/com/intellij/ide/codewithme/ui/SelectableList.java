package com.intellij.ide.codewithme.ui;

import com.intellij.ide.dialog.SessionState;
import com.intellij.ui.components.JBList;

import javax.swing.DefaultListModel;

// The list of a session's products in the licence dialog.
class SelectableList extends JBList<Object> {
  private final SessionState session;

  /**
   * The list shows the given model directly, so adding to or removing from it updates the list.
   */
  SelectableList(DefaultListModel model, SessionState session, long key) {
    super(model);
    this.session = session;
  }
}
