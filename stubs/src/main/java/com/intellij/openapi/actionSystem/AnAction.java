// Stand-in for the host's AnAction.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import javax.swing.JComponent;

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

  /** Whether a toolbar button of the action shows its text beside the icon. */
  public boolean displayTextInToolbar() {
    return false;
  }

  public @NotNull ActionUpdateThread getActionUpdateThread() {
    return ActionUpdateThread.EDT;
  }

  public final @NotNull Presentation getTemplatePresentation() {
    return myTemplatePresentation;
  }

  /** No key reaches an action here, so no shortcut is bound. */
  public final void registerCustomShortcutSet(@NotNull ShortcutSet shortcutSet, JComponent component) {
  }
}
