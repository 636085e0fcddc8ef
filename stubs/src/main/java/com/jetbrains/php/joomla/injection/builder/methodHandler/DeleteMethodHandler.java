// Stand-in for the host's DeleteMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class DeleteMethodHandler extends MethodHandler {
  public DeleteMethodHandler() {
    super("delete");
  }
}
