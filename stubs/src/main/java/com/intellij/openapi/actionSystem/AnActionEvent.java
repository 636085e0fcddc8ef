// Stand-in for the host's AnActionEvent.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public class AnActionEvent {
  private final Presentation myPresentation;

  private final DataContext myDataContext;
  private final String myPlace;
  private final java.awt.event.InputEvent myInputEvent;

  public AnActionEvent(@NotNull Presentation presentation) {
    this(null, presentation, "", null);
  }

  private AnActionEvent(DataContext dataContext, @NotNull Presentation presentation, String place, java.awt.event.InputEvent inputEvent) {
    myDataContext = dataContext;
    myPresentation = presentation;
    myPlace = place;
    myInputEvent = inputEvent;
  }

  public static @NotNull AnActionEvent createEvent(DataContext dataContext, @NotNull Presentation presentation, String place,
                                                   ActionUiKind uiKind, java.awt.event.InputEvent inputEvent) {
    return new AnActionEvent(dataContext, presentation, place, inputEvent);
  }

  public DataContext getDataContext() {
    return myDataContext;
  }

  public String getPlace() {
    return myPlace;
  }

  public java.awt.event.InputEvent getInputEvent() {
    return myInputEvent;
  }

  public @NotNull ActionManager getActionManager() {
    return com.intellij.openapi.actionSystem.ex.ActionManagerEx.getInstanceEx();
  }

  public @NotNull Presentation getPresentation() {
    return myPresentation;
  }
}
