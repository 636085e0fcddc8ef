// Stand-in for the host's WhereColumnHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class WhereColumnHandler extends MethodHandler {
  public WhereColumnHandler() {
    super("where");
  }
}
