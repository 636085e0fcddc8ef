// Stand-in for the host's ToolWindowContentUiType.
package com.intellij.openapi.wm;

public enum ToolWindowContentUiType {
  TABBED, COMBO
}
