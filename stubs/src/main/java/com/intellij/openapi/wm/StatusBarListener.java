// Stand-in for the host's StatusBarListener.
package com.intellij.openapi.wm;

public interface StatusBarListener {
  default void widgetAdded(StatusBarWidget widget, String anchor) {
  }

  default void widgetUpdated(String id) {
  }

  default void widgetRemoved(String id) {
  }
}
