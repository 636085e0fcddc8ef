// Stand-in for the host's AnActionButtonUpdater: whether a table toolbar button is enabled.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnActionEvent;

public interface AnActionButtonUpdater {
  boolean isEnabled(AnActionEvent e);
}
