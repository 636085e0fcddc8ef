// Stand-in for the host's ProgressIndicator: the progress of a long task.
package com.intellij.openapi.progress;
import com.intellij.openapi.application.ModalityState;
import org.jetbrains.annotations.NotNull;

public interface ProgressIndicator {
  /** The stand-in shows no progress: texts are not kept. */
  default String getText() {
    return null;
  }

  default void setText(String text) {
  }

  default String getText2() {
    return null;
  }

  default void setText2(String text) {
  }

  /**
   * Never true unless overridden, unlike host indicators.
   */
  default boolean isCanceled() {
    return false;
  }

  default void checkCanceled() {
    if (isCanceled()) throw new ProcessCanceledException();
  }

  default void setIndeterminate(boolean indeterminate) {
  }

  default @NotNull ModalityState getModalityState() {
    return ModalityState.nonModal();
  }
}
