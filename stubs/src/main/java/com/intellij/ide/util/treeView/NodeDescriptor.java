// Stand-in for the host's NodeDescriptor: what a tree node shows of its element.
package com.intellij.ide.util.treeView;

import javax.swing.Icon;

public abstract class NodeDescriptor<E> {
  protected String myName;
  protected Icon myClosedIcon;

  public abstract E getElement();

  public Icon getIcon() {
    return myClosedIcon;
  }

  @Override
  public String toString() {
    return myName;
  }
}
