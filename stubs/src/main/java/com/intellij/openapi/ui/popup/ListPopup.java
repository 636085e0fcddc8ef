// Stand-in for the host's ListPopup.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.editor.Editor;
import org.jetbrains.annotations.NotNull;

/**
 * Unlike the platform's ListPopup, this does not extend JBPopup.
 */
public interface ListPopup {
  @NotNull ListPopupStep<?> getListStep();

  void showInBestPositionFor(@NotNull Editor editor);
}
