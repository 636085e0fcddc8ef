// Stand-in for the host's JBUI: the stand-in scales by 1.
package com.intellij.util.ui;

public class JBUI {
  public static int scale(int i) {
    return i;
  }
}
