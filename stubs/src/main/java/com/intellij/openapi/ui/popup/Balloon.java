// Stand-in for the host's Balloon: a hint bubble; the stand-in host shows no windows.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.ui.awt.RelativePoint;
import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;

public interface Balloon extends Disposable {
  enum Position { below, above, atLeft, atRight }

  void show(RelativePoint target, Position preferredPosition);

  void showInCenterOf(JComponent component);

  /** The stand-in host shows no windows: the defaults below show nothing and report a balloon never shown. */
  default void show(com.intellij.util.ui.PositionTracker<Balloon> tracker, Position preferredPosition) {
  }

  default void show(javax.swing.JLayeredPane pane) {
  }

  default java.awt.Dimension getPreferredSize() {
    return new java.awt.Dimension();
  }

  default void setBounds(java.awt.Rectangle bounds) {
  }

  default void addListener(@NotNull JBPopupListener listener) {
  }

  default void hide() {
  }

  default void hide(boolean ok) {
  }

  default void setAnimationEnabled(boolean enabled) {
  }

  default boolean wasFadedIn() {
    return false;
  }

  default boolean wasFadedOut() {
    return false;
  }

  /**
   * Stays false after dispose here, unlike IntelliJ.
   */
  default boolean isDisposed() {
    return false;
  }

  default void setTitle(String title) {
  }

  default void revalidate() {
  }

  default void revalidate(@NotNull com.intellij.util.ui.PositionTracker<Balloon> tracker) {
  }

  @Override
  default void dispose() {
  }
}
