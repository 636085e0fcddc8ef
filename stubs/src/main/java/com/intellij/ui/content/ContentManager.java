// Stand-in for the host's ContentManager: the contents of a tool window.
package com.intellij.ui.content;

import java.util.ArrayList;
import java.util.List;
import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ContentManager {
  private final List<Content> myContents = new ArrayList<>();
  private final JPanel myComponent = new JPanel(new BorderLayout());
  private Content mySelectedContent;

  public void addContent(@NotNull Content content) {
    myContents.add(content);
    if (mySelectedContent == null) mySelectedContent = content;
  }

  /** The panel that shows the contents. */
  public @NotNull JComponent getComponent() {
    // No content is ever added to this panel, unlike the host's.
    return myComponent;
  }

  /** The first content added is selected. */
  public @Nullable Content getSelectedContent() {
    return mySelectedContent;
  }

  /** No content event is sent here, so listeners are not kept. */
  public void addContentManagerListener(@NotNull ContentManagerListener listener) {
  }

  public @NotNull ContentFactory getFactory() {
    return ContentFactory.getInstance();
  }

  public Content @NotNull [] getContents() {
    return myContents.toArray(new Content[0]);
  }
}
