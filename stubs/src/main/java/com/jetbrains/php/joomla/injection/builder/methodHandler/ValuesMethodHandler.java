// Stand-in for the host's ValuesMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class ValuesMethodHandler extends MethodHandler {
  public ValuesMethodHandler() {
    super("values");
  }
}
