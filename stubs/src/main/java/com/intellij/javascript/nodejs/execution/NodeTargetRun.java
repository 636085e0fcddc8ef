// Stand-in for the host's NodeTargetRun.
package com.intellij.javascript.nodejs.execution;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import org.jetbrains.annotations.NotNull;

public class NodeTargetRun {
  private final NodeJsInterpreter myInterpreter;

  public NodeTargetRun(@NotNull NodeJsInterpreter interpreter) {
    myInterpreter = interpreter;
  }

  public @NotNull NodeJsInterpreter getInterpreter() {
    return myInterpreter;
  }
}
