// Stand-in for the host's IPopupChooserBuilder: builds a popup that lets the user choose from a list, table or tree.
package com.intellij.openapi.ui.popup;

public interface IPopupChooserBuilder<T> {
  JBPopup createPopup();
}
