// Stand-in for the host's PhpConfigScript: a PHP script run to learn something, with the parser of its output.
package com.jetbrains.php.config.sdk;

import org.jetbrains.annotations.NotNull;

public abstract class PhpConfigScript<T> {
  /** Prints the PHP version, then the include path, one entry a line. */
  public static final PhpConfigScript<com.intellij.openapi.util.Pair<String, java.util.List<String>>> ANALYZE_SDK = new PhpConfigScript<>() {
    @Override
    public @NotNull String getScriptText() {
      return "<?php\necho PHP_VERSION, \"\\n\", str_replace(PATH_SEPARATOR, \"\\n\", get_include_path());\n";
    }

    @Override
    public com.intellij.openapi.util.Pair<String, java.util.List<String>> parseScriptOutput(String output) throws ScriptParseException {
      java.util.List<String> lines = output == null ? java.util.List.of() : output.lines().toList();
      if (lines.isEmpty() || lines.get(0).isBlank()) throw new ScriptParseException("No PHP version in the script output");
      return com.intellij.openapi.util.Pair.create(lines.get(0).trim(), lines.subList(1, lines.size()));
    }
  };

  public abstract @NotNull String getScriptText();

  public abstract T parseScriptOutput(String output) throws ScriptParseException;

  public static class ScriptParseException extends Exception {
    public ScriptParseException(String message) {
      super(message);
    }
  }
}
