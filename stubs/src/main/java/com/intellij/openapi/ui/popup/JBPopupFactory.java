// Stand-in for the host's JBPopupFactory: the stand-in shows no popups, so a balloon's text goes to the log.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.Icon;
import javax.swing.event.HyperlinkListener;
import java.awt.Color;

public class JBPopupFactory {
  private static final JBPopupFactory ourInstance = new JBPopupFactory();
  private static final Logger LOG = Logger.getInstance(JBPopupFactory.class);

  public static JBPopupFactory getInstance() {
    return ourInstance;
  }

  public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, Icon icon, Color fillColor, HyperlinkListener listener) {
    return () -> new Balloon() {
      @Override
      public void show(RelativePoint target, Position preferredPosition) {
        LOG.info(htmlContent);
      }

      @Override
      public void hide() {
      }

      @Override
      public void dispose() {
      }
    };
  }
}
