package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** select(): the columns a SELECT statement reads. */
public class SelectMethodHandler extends MethodHandler {
  public SelectMethodHandler() {
    // No leading space, since SELECT opens the statement.
    super("select", "SELECT ", ", ", "", "SELECT");
  }
}
