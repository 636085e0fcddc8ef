// Stand-in for the host's AnActionEvent.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public class AnActionEvent {
  private final Presentation myPresentation;

  public AnActionEvent(@NotNull Presentation presentation) {
    myPresentation = presentation;
  }

  public @NotNull Presentation getPresentation() {
    return myPresentation;
  }
}
