// Stand-in for the host's AnActionEvent.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.Nullable;

public class AnActionEvent {
  private final Presentation myPresentation;

  public AnActionEvent(@NotNull Presentation presentation) {
    this(dataId -> null, presentation);
  }

  public @NotNull Presentation getPresentation() {
    return myPresentation;
  }

  private final DataContext myDataContext;

  public AnActionEvent(@NotNull DataContext dataContext, @NotNull Presentation presentation) {
    myDataContext = dataContext;
    myPresentation = presentation;
  }

  public @NotNull DataContext getDataContext() {
    return myDataContext;
  }

  public <T> @Nullable T getData(@NotNull DataKey<T> key) {
    return key.getData(myDataContext);
  }

  public @Nullable Project getProject() {
    return getData(CommonDataKeys.PROJECT);
  }
}
