// Stand-in for the host's NodeJsInterpreterChangeListener.
package com.intellij.javascript.nodejs.interpreter;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface NodeJsInterpreterChangeListener {
  void interpreterChanged(@Nullable NodeJsInterpreter newInterpreter);
}
