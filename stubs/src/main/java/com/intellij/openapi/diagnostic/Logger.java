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

  public boolean isDebugEnabled() {
    return myLogger.isLoggable(Level.FINE);
  }

  public boolean isTraceEnabled() {
    return myLogger.isLoggable(Level.FINER);
  }

  public void trace(String message) {
    myLogger.finer(message);
  }

  public void debug(String message) {
    myLogger.fine(message);
  }

  public void debug(String message, Throwable t) {
    myLogger.log(Level.FINE, message, t);
  }

  public void info(String message) {
    myLogger.info(message);
  }

  public void warn(String message) {
    myLogger.warning(message);
  }

  public void warn(String message, Throwable t) {
    myLogger.log(Level.WARNING, message, t);
  }

  public void error(String message) {
    myLogger.severe(message);
  }

  public void error(String message, Throwable t) {
    myLogger.log(Level.SEVERE, message, t);
  }
}
