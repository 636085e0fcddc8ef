// Stand-in for the host's ExperimentalUI: whether the new UI is on.
package com.intellij.ui;

public final class ExperimentalUI {
  private static volatile boolean newUi = true;

  public static boolean isNewUI() {
    return newUi;
  }

  public static void setNewUI(boolean value) {
    newUi = value;
  }
}
