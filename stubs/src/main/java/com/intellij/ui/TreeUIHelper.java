// Stand-in for the host's TreeUIHelper: the stand-in installs no speed search.
package com.intellij.ui;

import javax.swing.JTree;

public class TreeUIHelper {
  private static final TreeUIHelper INSTANCE = new TreeUIHelper();

  public static TreeUIHelper getInstance() {
    return INSTANCE;
  }

  public void installTreeSpeedSearch(JTree tree) {
  }
}
