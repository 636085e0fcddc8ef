package com.jetbrains.php.profiler;

import org.jetbrains.annotations.NotNull;

/**
 * A profiler snapshot whose records do not fit together (e.g. unbalanced calls).
 */
public class PhpSnapshotFormatException extends Exception {
  public PhpSnapshotFormatException(@NotNull String message) {
    // The exception is checked, so every snapshot reader must handle a malformed snapshot.
    super(message);
  }
}
