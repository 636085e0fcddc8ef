// Stand-in for the host's SetMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class SetMethodHandler extends MethodHandler {
  public SetMethodHandler() {
    super("set");
  }
}
