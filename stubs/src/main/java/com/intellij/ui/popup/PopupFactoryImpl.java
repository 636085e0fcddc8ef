// Stand-in for the host's PopupFactoryImpl: the editor key of the position a popup is anchored at.
package com.intellij.ui.popup;

import com.intellij.openapi.editor.VisualPosition;
import com.intellij.openapi.util.Key;

public class PopupFactoryImpl {
  public static final Key<VisualPosition> ANCHOR_POPUP_POSITION = Key.create("popup.anchor.position");
}
