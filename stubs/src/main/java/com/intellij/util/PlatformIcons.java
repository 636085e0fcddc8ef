// Stand-in for the host's PlatformIcons: a host with no icon set loaded has none.
package com.intellij.util;

import javax.swing.Icon;

public interface PlatformIcons {
  Icon FIELD_ICON = null;
  Icon DIRECTORY_CLOSED_ICON = null;
  Icon UP_DOWN_ARROWS = null;
}
