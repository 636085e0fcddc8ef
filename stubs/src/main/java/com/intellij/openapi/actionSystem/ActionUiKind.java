// Stand-in for the host's ActionUiKind.
package com.intellij.openapi.actionSystem;

public interface ActionUiKind {
  ActionUiKind TOOLBAR = new ActionUiKind() {};
}
