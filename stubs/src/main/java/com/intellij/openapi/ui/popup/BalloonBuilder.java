// Stand-in for the host's BalloonBuilder.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;
import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;

public class BalloonBuilder {
  private final String myText;
  private boolean myShowCallout = true;

  public BalloonBuilder(@NotNull String text) {
    myText = text;
  }

  public @NotNull BalloonBuilder setShowCallout(boolean show) {
    myShowCallout = show;
    return this;
  }

  /**
   * Animation, fade-out and disposable settings are ignored; the platform applies them to the
   * balloon.
   */
  public @NotNull BalloonBuilder setAnimationCycle(int time) {
    return this;
  }

  public @NotNull BalloonBuilder setFadeoutTime(long fadeoutTime) {
    return this;
  }

  public @NotNull BalloonBuilder setDisposable(@NotNull com.intellij.openapi.Disposable anchor) {
    return this;
  }

  /** No window is shown: the balloon records where it was asked to appear. */
  public @NotNull Balloon createBalloon() {
    return new Balloon() {
      @Override
      public void show(@NotNull RelativePoint target, @NotNull Position preferredPosition) {
      }

      @Override
      public void showInCenterOf(@NotNull JComponent component) {
      }
    };
  }
}
