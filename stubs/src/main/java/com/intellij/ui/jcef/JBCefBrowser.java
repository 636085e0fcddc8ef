// Stand-in for the host's JBCefBrowser: only the panel type a browser shows itself in.
package com.intellij.ui.jcef;

import javax.swing.JPanel;

public class JBCefBrowser {
  public static class MyPanel extends JPanel {
  }
}
