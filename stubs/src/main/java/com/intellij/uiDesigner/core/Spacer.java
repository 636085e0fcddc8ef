// Stand-in for the host's Spacer: an empty component that takes the free room of a grid.
package com.intellij.uiDesigner.core;

import javax.swing.JComponent;

public class Spacer extends JComponent {
}
