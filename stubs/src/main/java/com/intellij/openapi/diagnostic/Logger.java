// Stand-in for the host's Logger: messages go to java.util.logging.
package com.intellij.openapi.diagnostic;

public final class Logger {
  private final java.util.logging.Logger myLogger;

  private Logger(String category) {
    myLogger = java.util.logging.Logger.getLogger(category);
  }

  public static Logger getInstance(String category) {
    return new Logger(category);
  }

  public static Logger getInstance(Class<?> aClass) {
    return new Logger("#" + aClass.getName());
  }

  public void info(String message) {
    myLogger.info(message);
  }

  public void info(Throwable t) {
    myLogger.log(java.util.logging.Level.INFO, t.getMessage(), t);
  }
}
