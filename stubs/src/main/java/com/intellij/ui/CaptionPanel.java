// Stand-in for the host's CaptionPanel: the title area of a popup.
package com.intellij.ui;

import javax.swing.JPanel;

public class CaptionPanel extends JPanel {
}
