// Stand-in for the host's MethodHandler: the text a builder method puts around its argument; none for an empty query.
package com.jetbrains.php.joomla.injection.builder.methodHandler;

import com.jetbrains.php.joomla.injection.builder.JDatabaseQuery;
import org.jetbrains.annotations.NotNull;

public abstract class MethodHandler {
  private final String myMethodName;

  protected MethodHandler(@NotNull String methodName) {
    myMethodName = methodName;
  }

  public @NotNull String getMethodName() {
    return myMethodName;
  }

  public @NotNull String getPrefix(@NotNull JDatabaseQuery query) {
    return "";
  }

  public @NotNull String getSuffix(@NotNull JDatabaseQuery query) {
    return "";
  }
}
