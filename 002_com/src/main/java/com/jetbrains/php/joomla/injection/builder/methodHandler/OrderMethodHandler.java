package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** order(): the ORDER BY columns. */
public class OrderMethodHandler extends MethodHandler {
  public OrderMethodHandler() {
    // Unlike select(), the text starts with a space, since ORDER BY never opens a statement.
    super("order", " ORDER BY ", ", ", "");
  }
}
