package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** from(): the tables a SELECT or DELETE statement reads. */
public class FromMethodHandler extends MethodHandler {
  public FromMethodHandler() {
    // from('a')->from('b') renders " FROM a, b".
    super("from", " FROM ", ", ", "");
  }
}
