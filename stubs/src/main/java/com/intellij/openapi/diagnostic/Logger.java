// Stand-in for the host's Logger: writes to the standard error stream.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String name;

  protected Logger(String name) {
    this.name = name;
  }

  public static Logger getInstance(Class<?> aClass) {
    return new Logger(aClass.getName());
  }

  public static Logger getInstance(String category) {
    return new Logger(category);
  }

  /**
   * This is always false here, and the debug and trace methods drop their input, whereas the host
   * enables them per category through its log settings.
   */
  public boolean isDebugEnabled() {
    return false;
  }

  public boolean isTraceEnabled() {
    return false;
  }

  public void trace(String message) {
  }

  public void trace(Throwable t) {
  }

  public void debug(String message) {
  }

  public void debug(Throwable t) {
  }

  public void debug(String message, Throwable t) {
  }

  public void info(String message) {
    log("INFO", message, null);
  }

  public void info(String message, Throwable t) {
    log("INFO", message, t);
  }

  public void info(Throwable t) {
    log("INFO", String.valueOf(t.getMessage()), t);
  }

  public void warn(String message) {
    log("WARN", message, null);
  }

  public void warn(String message, Throwable t) {
    log("WARN", message, t);
  }

  public void warn(Throwable t) {
    log("WARN", String.valueOf(t.getMessage()), t);
  }

  public void error(String message) {
    log("ERROR", message, null);
  }

  public void error(String message, Throwable t) {
    log("ERROR", message, t);
  }

  public void error(Throwable t) {
    log("ERROR", String.valueOf(t.getMessage()), t);
  }

  public boolean assertTrue(boolean value) {
    return assertTrue(value, "Assertion failed");
  }

  public boolean assertTrue(boolean value, String message) {
    if (!value) error(message);
    return value;
  }

  private void log(String level, String message, Throwable t) {
    System.err.println(level + " " + name + ": " + message);
    if (t != null) t.printStackTrace();
  }
}
