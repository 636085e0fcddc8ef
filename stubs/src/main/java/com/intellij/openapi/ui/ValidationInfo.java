// Stand-in for the host's ValidationInfo: a form's error message and the component it concerns.
package com.intellij.openapi.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import javax.swing.JComponent;

public class ValidationInfo {
  public final String message;
  public final @Nullable JComponent component;

  public ValidationInfo(@NotNull String message) {
    this(message, null);
  }

  public ValidationInfo(@NotNull String message, @Nullable JComponent component) {
    this.message = message;
    this.component = component;
  }
}
