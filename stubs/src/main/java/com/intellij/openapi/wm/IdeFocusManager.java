// Stand-in for the host's IdeFocusManager.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IdeFocusManager {
  private static final IdeFocusManager ourInstance = new IdeFocusManager();

  /**
   * The project is ignored and every project shares one instance, while IntelliJ gives each
   * project its own service.
   */
  public static IdeFocusManager getInstance(@Nullable Project project) {
    return ourInstance;
  }

  public static IdeFocusManager getGlobalInstance() {
    return ourInstance;
  }

  public @Nullable Component getFocusOwner() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  /** Focus goes back to the default component of the focused window, if there is one. */
  public void requestDefaultFocus(boolean forced) {
    Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
    Component component = window == null ? null : window.getFocusTraversalPolicy() == null ? null : window.getFocusTraversalPolicy().getDefaultComponent(window);
    if (component != null) component.requestFocusInWindow();
  }

  public void requestFocus(@NotNull Component component, boolean forced) {
    component.requestFocusInWindow();
  }
}
