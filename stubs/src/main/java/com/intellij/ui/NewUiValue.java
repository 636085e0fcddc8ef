// Stand-in for the host's NewUiValue.
package com.intellij.ui;

public final class NewUiValue {
  public static void overrideNewUiForOneRemDevSession(boolean newUi) {
    ExperimentalUI.setNewUI(newUi);
  }
}
