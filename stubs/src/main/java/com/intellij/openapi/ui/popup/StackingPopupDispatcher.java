// Stand-in for the host's StackingPopupDispatcher: the stack of shown popups; none is shown here.
package com.intellij.openapi.ui.popup;

public class StackingPopupDispatcher {
  private static final StackingPopupDispatcher ourInstance = new StackingPopupDispatcher();

  public static StackingPopupDispatcher getInstance() {
    return ourInstance;
  }

  public void onPopupHidden(JBPopup popup) {
  }
}
