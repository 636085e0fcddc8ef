// Stand-in for the host's Logger: writes through java.util.logging.
package com.intellij.openapi.diagnostic;

import org.jetbrains.annotations.NotNull;

public class Logger {
  private final java.util.logging.Logger myLogger;

  private Logger(String name) {
    myLogger = java.util.logging.Logger.getLogger(name);
  }

  public static @NotNull Logger getInstance(@NotNull Class<?> aClass) {
    return new Logger(aClass.getName());
  }

  public static @NotNull Logger getInstance(@NotNull String category) {
    return new Logger(category);
  }

  public void debug(String message) {
    myLogger.fine(message);
  }

  public void info(String message) {
    myLogger.info(message);
  }

  public void warn(String message) {
    myLogger.warning(message);
  }

  public void warn(Throwable t) {
    myLogger.log(java.util.logging.Level.WARNING, String.valueOf(t), t);
  }

  public void error(String message) {
    myLogger.severe(message);
  }

  public void error(Throwable t) {
    myLogger.log(java.util.logging.Level.SEVERE, String.valueOf(t), t);
  }

  public boolean assertTrue(boolean value) {
    return assertTrue(value, "Assertion failed");
  }

  public boolean assertTrue(boolean value, String message) {
    if (!value) error(message);
    return value;
  }
}
