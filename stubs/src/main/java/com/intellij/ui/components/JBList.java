// Stand-in for the host's JBList.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
  public JBList(ListModel<E> model) {
    super(model);
  }

  public JBList(java.util.Collection<? extends E> items) {
    super(new java.util.Vector<E>(items));
  }

  /**
   * A no-op here, unlike the platform's JBList.
   */
  public void setExpandableItemsEnabled(boolean enabled) {
  }
}
