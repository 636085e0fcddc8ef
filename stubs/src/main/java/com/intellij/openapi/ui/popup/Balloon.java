// Stand-in for the host's Balloon: a hint bubble; the stand-in host shows no windows.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.ui.awt.RelativePoint;
import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;

public interface Balloon extends Disposable {
  enum Position { below, above, atLeft, atRight }

  void show(@NotNull RelativePoint target, @NotNull Position preferredPosition);

  void showInCenterOf(@NotNull JComponent component);

  @Override
  default void dispose() {
  }
}
