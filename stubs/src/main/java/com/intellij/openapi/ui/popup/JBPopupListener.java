// Stand-in for the host's JBPopupListener: told before a popup shows and when it closes.
package com.intellij.openapi.ui.popup;

public interface JBPopupListener {
  default void beforeShown(LightweightWindowEvent event) {
  }

  default void onClosed(LightweightWindowEvent event) {
  }
}
