// Stand-in for the host's LightweightWindowEvent: a popup or balloon shown or closed.
package com.intellij.openapi.ui.popup;

public class LightweightWindowEvent {
  private final Object myWindow;
  private final boolean myOk;

  public LightweightWindowEvent(JBPopup popup) {
    this(popup, false);
  }

  public LightweightWindowEvent(Balloon balloon) {
    this(balloon, false);
  }

  public LightweightWindowEvent(Balloon balloon, boolean isOk) {
    this((Object)balloon, isOk);
  }

  private LightweightWindowEvent(Object window, boolean isOk) {
    myWindow = window;
    myOk = isOk;
  }
}
