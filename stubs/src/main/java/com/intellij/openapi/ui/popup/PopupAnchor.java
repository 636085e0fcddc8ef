// Stand-in for the host's popup anchors: the point of a component or popup that positions it.
package com.intellij.openapi.ui.popup;

public enum PopupAnchor {
  TOP_LEFT, BOTTOM_LEFT, CENTER
}
