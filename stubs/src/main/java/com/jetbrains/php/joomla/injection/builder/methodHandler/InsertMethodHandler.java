// Stand-in for the host's InsertMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class InsertMethodHandler extends MethodHandler {
  public InsertMethodHandler() {
    super("insert");
  }
}
