// Stand-in for the host's EditorWriteActionHandler: an editor action run as a write action.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Editor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EditorWriteActionHandler extends EditorActionHandler {
  @Override
  protected void doExecute(@NotNull Editor editor, @Nullable Caret caret, DataContext dataContext) {
    // The write action runs without the platform's check that the document may be written.
    ApplicationManager.getApplication().runWriteAction(() -> executeWriteAction(editor, caret, dataContext));
  }

  public abstract void executeWriteAction(Editor editor, @Nullable Caret caret, DataContext dataContext);
}
