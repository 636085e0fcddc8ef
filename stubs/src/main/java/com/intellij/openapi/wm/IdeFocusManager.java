// Stand-in for the host's IdeFocusManager.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import java.awt.Component;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IdeFocusManager {
  private static final IdeFocusManager ourInstance = new IdeFocusManager();

  public static IdeFocusManager getInstance(@Nullable Project project) {
    return ourInstance;
  }

  public void requestFocus(@NotNull Component component, boolean forced) {
    component.requestFocusInWindow();
  }
}
