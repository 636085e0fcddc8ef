// Stand-in for the host's PopupShowOptionsBuilder.
package com.intellij.openapi.ui.popup;

import java.awt.Component;

public class PopupShowOptionsBuilder {
  private final Component myOwner;
  private final int myScreenX;
  private final int myScreenY;
  private final PopupAnchor myOwnerAnchor;
  private final PopupAnchor myPopupAnchor;

  public PopupShowOptionsBuilder(Component owner, int screenX, int screenY, PopupAnchor ownerAnchor, PopupAnchor popupAnchor) {
    myOwner = owner;
    myScreenX = screenX;
    myScreenY = screenY;
    myOwnerAnchor = ownerAnchor;
    myPopupAnchor = popupAnchor;
  }

  public PopupShowOptionsImpl build() {
    return new PopupShowOptionsImpl(myOwner, myScreenX, myScreenY, myOwnerAnchor, myPopupAnchor);
  }
}
