package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** set(): the assignments of an UPDATE (or INSERT ... SET) statement. */
public class SetMethodHandler extends MethodHandler {
  public SetMethodHandler() {
    // Assignments are joined with commas, as in SET a = 1, b = 2.
    super("set", " SET ", ", ", "");
  }
}
