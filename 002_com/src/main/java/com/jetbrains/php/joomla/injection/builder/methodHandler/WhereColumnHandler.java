package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** where(): the conditions, joined with AND as the builder joins them. */
public class WhereColumnHandler extends MethodHandler {
  public WhereColumnHandler() {
    // Two conditions a and b give " WHERE a AND b".
    super("where", " WHERE ", " AND ", "");
  }
}
