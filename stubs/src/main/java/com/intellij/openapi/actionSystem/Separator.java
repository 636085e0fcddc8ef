// Stand-in for the host's Separator: a line between actions.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

/**
 * Does nothing here; the host's separator throws when performed.
 */
public class Separator extends AnAction {
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
  }
}
