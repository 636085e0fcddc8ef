// Stand-in for the host's ComponentPopupBuilder.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every setter except setTitle and addUserData ignores its argument and only returns the builder,
 * while the platform's builder applies each option to the popup it creates.
 */
public class ComponentPopupBuilder {
  private final JComponent myContent;
  private final List<Object> myUserData = new ArrayList<>();
  private String myTitle;

  public ComponentPopupBuilder(@NotNull JComponent content, @Nullable JComponent preferredFocusedComponent) {
    myContent = content;
  }

  public @NotNull ComponentPopupBuilder setCancelOnClickOutside(boolean cancel) {
    return this;
  }

  public @NotNull ComponentPopupBuilder setBelongsToGlobalPopupStack(boolean isInStack) {
    return this;
  }

  public @NotNull ComponentPopupBuilder setRequestFocus(boolean requestFocus) {
    return this;
  }

  public @NotNull ComponentPopupBuilder setResizable(boolean resizable) {
    return this;
  }

  public @NotNull ComponentPopupBuilder setMovable(boolean movable) {
    return this;
  }

  public @NotNull ComponentPopupBuilder setDimensionServiceKey(@Nullable Project project, String key, boolean useForXYLocation) {
    return this;
  }

  public @NotNull ComponentPopupBuilder setCommandButton(@NotNull JComponent button) {
    return this;
  }

  public @NotNull ComponentPopupBuilder setTitle(String title) {
    myTitle = title;
    return this;
  }

  public @NotNull ComponentPopupBuilder addUserData(Object object) {
    myUserData.add(object);
    return this;
  }

  public @NotNull JBPopup createPopup() {
    return new JBPopup(myContent, myUserData);
  }
}
