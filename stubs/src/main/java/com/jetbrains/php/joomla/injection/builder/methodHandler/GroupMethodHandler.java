// Stand-in for the host's GroupMethodHandler.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

public class GroupMethodHandler extends MethodHandler {
  public GroupMethodHandler() {
    super("group");
  }
}
