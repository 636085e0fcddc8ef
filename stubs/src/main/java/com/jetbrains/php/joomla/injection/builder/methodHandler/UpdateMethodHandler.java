// Stand-in for the host's UpdateMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class UpdateMethodHandler extends MethodHandler {
  public UpdateMethodHandler() {
    super("update");
  }
}
