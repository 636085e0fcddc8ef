// Stand-in for the host's AnActionEvent.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnActionEvent {
  private final Presentation myPresentation;

  public AnActionEvent(@NotNull Presentation presentation) {
    myPresentation = presentation;
  }

  public @NotNull Presentation getPresentation() {
    return myPresentation;
  }

  /** The project of the event's data context; an event made from a presentation alone has none. */
  public @Nullable Project getProject() {
    return null;
  }

  /** An event of the given place, carrying the data context; here it is built from the template presentation. */
  public static @NotNull AnActionEvent createFromDataContext(@NotNull String place, @Nullable Presentation presentation, @NotNull DataContext dataContext) {
    return new AnActionEvent(presentation == null ? new Presentation(null, null, null) : presentation);
  }
}
