// Stand-in for the host's PhpConfigScript: a PHP script run to learn something, with the parser of its output.
package com.jetbrains.php.config.sdk;

import org.jetbrains.annotations.NotNull;

public abstract class PhpConfigScript<T> {
  public abstract @NotNull String getScriptText();

  public abstract T parseScriptOutput(String output) throws ScriptParseException;

  public static class ScriptParseException extends Exception {
    public ScriptParseException(String message) {
      super(message);
    }
  }
}
