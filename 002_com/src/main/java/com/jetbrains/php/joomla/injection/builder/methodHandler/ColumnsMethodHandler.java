package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** columns(): the columns an INSERT statement fills. */
public class ColumnsMethodHandler extends MethodHandler {
  public ColumnsMethodHandler() {
    // columns('a')->columns('b') renders " (a, b)".
    super("columns", " (", ", ", ")");
  }
}
