// Stand-in for the host's PopupStep.
package com.intellij.openapi.ui.popup;

import org.jetbrains.annotations.Nullable;

/**
 * Declares only two of the platform interface's methods.
 */
public interface PopupStep<T> {
  PopupStep FINAL_CHOICE = null;

  @Nullable String getTitle();

  @Nullable PopupStep<?> onChosen(T selectedValue, boolean finalChoice);
}
