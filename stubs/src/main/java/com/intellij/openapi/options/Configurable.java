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

  /** A page laid out without the dialog's margin. */
  interface NoMargin {
  }

  /** A page that may belong to a project or to the application. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A page that tells whether it stands for a configurable of the given type. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }

  /** A page that shows a component above its content. */
  interface TopComponentProvider {
    default boolean isAvailable() {
      return true;
    }

    java.awt.Component getCenterComponent(TopComponentController controller);
  }

  /** The dialog's part above a page's content. */
  interface TopComponentController {
    void setLeftComponent(java.awt.Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }
}
