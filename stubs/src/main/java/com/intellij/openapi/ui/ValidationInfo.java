// Stand-in for the host's ValidationInfo: a form's error message.
package com.intellij.openapi.ui;

import org.jetbrains.annotations.NotNull;

public class ValidationInfo {
  public final String message;

  public ValidationInfo(@NotNull String message) {
    this.message = message;
  }
}
