// Stand-in for the host's CommandProcessor: there is no undo history, so actions just run.
package com.intellij.openapi.command;

public class CommandProcessor {
  private static final CommandProcessor ourInstance = new CommandProcessor();

  public static CommandProcessor getInstance() {
    return ourInstance;
  }

  public void runUndoTransparentAction(Runnable action) {
    action.run();
  }
}
