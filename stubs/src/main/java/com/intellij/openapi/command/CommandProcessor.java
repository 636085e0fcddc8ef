// Stand-in for the host's CommandProcessor: a command runs at once; there is no undo history.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommandProcessor {
  private static final CommandProcessor INSTANCE = new CommandProcessor();

  public static @NotNull CommandProcessor getInstance() {
    return INSTANCE;
  }

  /**
   * Name and group are ignored; nothing merges.
   */
  public void executeCommand(@Nullable Project project, @NotNull Runnable command, @Nullable String name, @Nullable Object groupId) {
    command.run();
  }

  /** Commands run at once here, so none is ever in progress. */
  public @Nullable String getCurrentCommandName() {
    return null;
  }

  public boolean isUndoTransparentActionInProgress() {
    return false;
  }

  public void runUndoTransparentAction(@NotNull Runnable action) {
    action.run();
  }
}
