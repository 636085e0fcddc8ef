// Stand-in for the host's Logger: writes to java.util.logging under the category's name.
package com.intellij.openapi.diagnostic;

import org.jetbrains.annotations.NotNull;

import java.util.logging.Level;

public class Logger {
  private final java.util.logging.Logger myLogger;

  private Logger(@NotNull String category) {
    myLogger = java.util.logging.Logger.getLogger(category);
  }

  public static @NotNull Logger getInstance(@NotNull Class<?> cl) {
    return new Logger(cl.getName());
  }

  public void warn(@NotNull Throwable t) {
    myLogger.log(Level.WARNING, String.valueOf(t.getMessage()), t);
  }

  public void error(@NotNull Throwable t) {
    myLogger.log(Level.SEVERE, String.valueOf(t.getMessage()), t);
  }
}
