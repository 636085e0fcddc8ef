// Stand-in for the host's InternalDecorator: the panel that frames a tool window's component.
package com.intellij.openapi.wm.impl;

import javax.swing.JPanel;

public abstract class InternalDecorator extends JPanel {
}
