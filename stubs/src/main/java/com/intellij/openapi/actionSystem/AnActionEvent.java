// Stand-in for the host's AnActionEvent.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.awt.event.InputEvent;

/**
 * Holds an action call's presentation, data context, place and input event; without a context
 * every key gives null.
 */
public class AnActionEvent {
  private final Presentation myPresentation;
  private final DataContext myDataContext;
  private final String myPlace;
  private final InputEvent myInputEvent;

  public AnActionEvent(@NotNull Presentation presentation) {
    this(dataId -> null, presentation);
  }

  public AnActionEvent(@NotNull DataContext dataContext, @NotNull Presentation presentation) {
    this(dataContext, presentation, "", null);
  }

  private AnActionEvent(@NotNull DataContext dataContext, @NotNull Presentation presentation, String place, InputEvent inputEvent) {
    myDataContext = dataContext;
    myPresentation = presentation;
    myPlace = place;
    myInputEvent = inputEvent;
  }

  public static @NotNull AnActionEvent createEvent(@Nullable DataContext dataContext, @NotNull Presentation presentation, String place,
                                                   ActionUiKind uiKind, InputEvent inputEvent) {
    return new AnActionEvent(dataContext != null ? dataContext : dataId -> null, presentation, place, inputEvent);
  }

  public @NotNull Presentation getPresentation() {
    return myPresentation;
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

  public String getPlace() {
    return myPlace;
  }

  public InputEvent getInputEvent() {
    return myInputEvent;
  }

  public @NotNull ActionManager getActionManager() {
    return com.intellij.openapi.actionSystem.ex.ActionManagerEx.getInstanceEx();
  }

  /** An event of the given place, carrying the data context; here it is built from the template presentation. */
  public static @NotNull AnActionEvent createFromDataContext(@NotNull String place, @Nullable Presentation presentation, @NotNull DataContext dataContext) {
    // Place and data context are dropped: getPlace gives an empty string and every getData gives
    // null.
    return new AnActionEvent(presentation == null ? new Presentation(null, null, null) : presentation);
  }
}
