// Stand-in for the host's PsiElementListCellRenderer: a label with the element's text.
package com.intellij.ide.util;

import com.intellij.psi.PsiElement;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import java.awt.Component;

public abstract class PsiElementListCellRenderer<T extends PsiElement> extends DefaultListCellRenderer {
  public abstract String getElementText(T element);

  protected abstract String getContainerText(T element, String name);

  protected abstract int getIconFlags();

  @Override
  @SuppressWarnings("unchecked")
  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean hasFocus) {
    // Shows only element text; the IDE also draws container text and icon.
    return super.getListCellRendererComponent(list, getElementText((T)value), index, selected, hasFocus);
  }
}
