package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** insert(): the table an INSERT statement writes to. */
public class InsertMethodHandler extends MethodHandler {
  public InsertMethodHandler() {
    // A bare insert() renders "INSERT INTO" with no table.
    super("insert", "INSERT INTO ", ", ", "", "INSERT INTO");
  }
}
