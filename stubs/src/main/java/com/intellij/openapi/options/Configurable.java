// Stand-in for the host's Configurable.
package com.intellij.openapi.options;

public interface Configurable extends UnnamedConfigurable {
  String getDisplayName();

  default String getHelpTopic() {
    return null;
  }

  default void disposeUIResources() {
  }

  /** A page that scrolls its content itself. */
  interface NoScroll {
  }
}
