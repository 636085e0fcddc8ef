// Stand-in for the host's AnAction.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;

public abstract class AnAction {
  private final Presentation myTemplatePresentation;

  protected AnAction() {
    this(null, null, null);
  }

  protected AnAction(String text) {
    this(text, null, null);
  }

  protected AnAction(String text, String description, Icon icon) {
    myTemplatePresentation = new Presentation(text, description, icon);
  }

  public abstract void actionPerformed(@NotNull AnActionEvent e);

  public void update(@NotNull AnActionEvent e) {
  }

  public @NotNull ActionUpdateThread getActionUpdateThread() {
    return ActionUpdateThread.EDT;
  }

  public final @NotNull Presentation getTemplatePresentation() {
    return myTemplatePresentation;
  }
}
