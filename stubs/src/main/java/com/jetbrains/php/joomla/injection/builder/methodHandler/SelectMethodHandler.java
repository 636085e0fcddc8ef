// Stand-in for the host's SelectMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class SelectMethodHandler extends MethodHandler {
  public SelectMethodHandler() {
    super("select");
  }
}
