// Stand-in for the host's ContentFactory.
package com.intellij.ui.content;

import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;

public class ContentFactory {
  private static final ContentFactory ourInstance = new ContentFactory();

  public static ContentFactory getInstance() {
    return ourInstance;
  }

  public @NotNull Content createContent(@NotNull JComponent component, String displayName, boolean isLockable) {
    return new Content(component, displayName);
  }
}
