// Stand-in for the host's ContentManager: the contents of a tool window.
package com.intellij.ui.content;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class ContentManager {
  private final List<Content> myContents = new ArrayList<>();

  public void addContent(@NotNull Content content) {
    myContents.add(content);
  }

  public @NotNull ContentFactory getFactory() {
    return ContentFactory.getInstance();
  }

  public Content @NotNull [] getContents() {
    return myContents.toArray(new Content[0]);
  }
}
