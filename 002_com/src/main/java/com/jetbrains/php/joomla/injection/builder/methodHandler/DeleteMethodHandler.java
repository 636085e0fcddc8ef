package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** delete(): the table a DELETE statement removes rows from; delete() alone leaves it to from(). */
public class DeleteMethodHandler extends MethodHandler {
  public DeleteMethodHandler() {
    // A bare delete() renders "DELETE", leaving the table to from().
    super("delete", "DELETE FROM ", ", ", "", "DELETE");
  }
}
