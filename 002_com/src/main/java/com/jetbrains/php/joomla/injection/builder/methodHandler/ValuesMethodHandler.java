package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** values(): the rows an INSERT statement adds, one call a row. */
public class ValuesMethodHandler extends MethodHandler {
  public ValuesMethodHandler() {
    // Each row gets its own parentheses: rows a and b give " VALUES (a), (b)".
    super("values", " VALUES (", "), (", ")");
  }
}
