// Stand-in for the host's FromMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class FromMethodHandler extends MethodHandler {
  public FromMethodHandler() {
    super("from");
  }
}
