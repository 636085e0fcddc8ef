// Stand-in for the host's JBPopupFactory: there is no screen here, so a popup is made but never shown.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.editor.Editor;
import org.jetbrains.annotations.NotNull;
import com.intellij.openapi.ui.MessageType;
import javax.swing.JComponent;
import javax.swing.event.HyperlinkListener;
import org.jetbrains.annotations.Nullable;

public class JBPopupFactory {
  private static final JBPopupFactory INSTANCE = new JBPopupFactory();

  /** No component has a place on screen here, so the best location is the screen origin. */
  public @NotNull com.intellij.ui.awt.RelativePoint guessBestPopupLocation(@NotNull com.intellij.openapi.actionSystem.DataContext dataContext) {
    return new com.intellij.ui.awt.RelativePoint(new java.awt.Point());
  }

  public static @NotNull JBPopupFactory getInstance() {
    return INSTANCE;
  }

  /** The balloon's text goes to the log when it is shown. */
  public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, javax.swing.Icon icon, java.awt.Color fillColor,
                                                     javax.swing.event.HyperlinkListener listener) {
    return new BalloonBuilder(htmlContent);
  }

  public @NotNull ListPopup createListPopup(@NotNull ListPopupStep<?> step) {
    return new ListPopup() {
      @Override
      public @NotNull ListPopupStep<?> getListStep() {
        return step;
      }

      @Override
      public void showInBestPositionFor(@NotNull Editor editor) {
      }
    };
  }

  public @NotNull ComponentPopupBuilder createComponentPopupBuilder(@NotNull JComponent content, @Nullable JComponent preferableFocusComponent) {
    return new ComponentPopupBuilder(content, preferableFocusComponent);
  }

  /**
   * Message type and listener are ignored, so the balloon has no colour, icon or link handling.
   */
  public @NotNull BalloonBuilder createHtmlTextBalloonBuilder(@NotNull String htmlContent, @Nullable MessageType messageType,
                                                              @Nullable HyperlinkListener listener) {
    return new BalloonBuilder(htmlContent);
  }
}
