package com.jetbrains.nodejs.settings;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.util.text.SemVer;

import org.jetbrains.annotations.Nullable;

/**
 * Told when the chosen interpreter's version starts loading and when it is known; both values are
 * null when the interpreter is cleared.
 */
public interface NodeVersionListener {
  /**
   * Comes before versionUpdated for the same interpreter change.
   */
  void versionUpdateStarted();

  /**
   * A null version with a non-null interpreter means that interpreter's version is unknown.
   */
  void versionUpdated(@Nullable NodeJsInterpreter interpreter, @Nullable SemVer version);
}
