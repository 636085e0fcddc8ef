package com.jetbrains.php.joomla.injection.builder.methodHandler;

/** group(): the GROUP BY columns. */
public class GroupMethodHandler extends MethodHandler {
  public GroupMethodHandler() {
    // group('a')->group('b') renders " GROUP BY a, b".
    super("group", " GROUP BY ", ", ", "");
  }
}
