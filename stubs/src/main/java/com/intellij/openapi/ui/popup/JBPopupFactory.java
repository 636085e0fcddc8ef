// Stand-in for the host's JBPopupFactory: there is no screen here, so a popup is made but never shown.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.editor.Editor;
import org.jetbrains.annotations.NotNull;

public class JBPopupFactory {
  private static final JBPopupFactory INSTANCE = new JBPopupFactory();

  public static @NotNull JBPopupFactory getInstance() {
    return INSTANCE;
  }

  /** The balloon's text goes to the log when it is shown. */
  public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, javax.swing.Icon icon, java.awt.Color fillColor,
                                                     javax.swing.event.HyperlinkListener listener) {
    return () -> new Balloon() {
      @Override
      public void show(com.intellij.ui.awt.RelativePoint target, Position preferredPosition) {
        com.intellij.openapi.diagnostic.Logger.getInstance(JBPopupFactory.class).info(htmlContent);
      }

      @Override
      public void hide() {
      }

      @Override
      public void dispose() {
      }
    };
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
}
