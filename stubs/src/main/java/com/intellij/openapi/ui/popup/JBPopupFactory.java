// Stand-in for the host's JBPopupFactory.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.MessageType;
import javax.swing.JComponent;
import javax.swing.event.HyperlinkListener;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JBPopupFactory {
  private static final JBPopupFactory ourInstance = new JBPopupFactory();

  public static JBPopupFactory getInstance() {
    return ourInstance;
  }

  public @NotNull ComponentPopupBuilder createComponentPopupBuilder(@NotNull JComponent content, @Nullable JComponent preferableFocusComponent) {
    return new ComponentPopupBuilder(content, preferableFocusComponent);
  }

  public @NotNull BalloonBuilder createHtmlTextBalloonBuilder(@NotNull String htmlContent, @Nullable MessageType messageType,
                                                              @Nullable HyperlinkListener listener) {
    return new BalloonBuilder(htmlContent);
  }
}
