// Stand-in for the host's JBScrollPane.
package com.intellij.ui.components;

import javax.swing.JScrollPane;

public class JBScrollPane extends JScrollPane {
}
