// Stand-in for the host's ListPopupStep.
package com.intellij.openapi.ui.popup;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Declares far fewer methods than the platform's interface.
 */
public interface ListPopupStep<T> extends PopupStep<T> {
  @NotNull List<T> getValues();

  @NotNull String getTextFor(T value);
}
