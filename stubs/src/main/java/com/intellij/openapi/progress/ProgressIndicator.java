// Stand-in for the host's ProgressIndicator: the progress of a long task.
package com.intellij.openapi.progress;

import com.intellij.openapi.application.ModalityState;
import org.jetbrains.annotations.NotNull;

public interface ProgressIndicator {
  default boolean isCanceled() {
    return false;
  }

  default void setIndeterminate(boolean indeterminate) {
  }

  default @NotNull ModalityState getModalityState() {
    return ModalityState.nonModal();
  }
}
