package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** update(): the table an UPDATE statement changes. */
public class UpdateMethodHandler extends MethodHandler {
  public UpdateMethodHandler() {
    // No leading space, since UPDATE opens the statement.
    super("update", "UPDATE ", ", ", "", "UPDATE");
  }
}
