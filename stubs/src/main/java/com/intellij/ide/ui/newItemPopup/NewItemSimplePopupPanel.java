// Stand-in for the host's NewItemSimplePopupPanel: the panel of a "new item" popup, with the action that applies it.
package com.intellij.ide.ui.newItemPopup;

import com.intellij.util.Consumer;

import javax.swing.JPanel;
import java.awt.event.InputEvent;

public class NewItemSimplePopupPanel extends JPanel {
  private Consumer<? super InputEvent> myApplyAction = e -> {};

  public Consumer<? super InputEvent> getApplyAction() {
    return myApplyAction;
  }
}
