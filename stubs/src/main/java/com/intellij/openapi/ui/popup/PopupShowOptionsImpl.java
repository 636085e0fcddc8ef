// Stand-in for the host's PopupShowOptionsImpl: where a popup is asked to show.
package com.intellij.openapi.ui.popup;

import java.awt.Component;

public final class PopupShowOptionsImpl {
  public final Component owner;
  public final int screenX;
  public final int screenY;
  public final PopupAnchor ownerAnchor;
  public final PopupAnchor popupAnchor;

  public PopupShowOptionsImpl(Component owner, int screenX, int screenY, PopupAnchor ownerAnchor, PopupAnchor popupAnchor) {
    this.owner = owner;
    this.screenX = screenX;
    this.screenY = screenY;
    this.ownerAnchor = ownerAnchor;
    this.popupAnchor = popupAnchor;
  }
}
