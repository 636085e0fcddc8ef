// Stand-in for the host's JBSplitter.
package com.intellij.ui;

import javax.swing.JPanel;

public class JBSplitter extends JPanel {
}
