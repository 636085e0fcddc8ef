// Stand-in for the host's OrderMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class OrderMethodHandler extends MethodHandler {
  public OrderMethodHandler() {
    super("order");
  }
}
