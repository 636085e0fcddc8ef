// Stand-in for the host's LightweightWindowEvent: a popup or balloon shown or closed.
package com.intellij.openapi.ui.popup;

public class LightweightWindowEvent {
  public LightweightWindowEvent(JBPopup popup) {
  }

  public LightweightWindowEvent(Balloon balloon) {
  }

  public LightweightWindowEvent(Balloon balloon, boolean isOk) {
  }
}
