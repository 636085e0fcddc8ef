// Stand-in for the host's ColumnsMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class ColumnsMethodHandler extends MethodHandler {
  public ColumnsMethodHandler() {
    super("columns");
  }
}
