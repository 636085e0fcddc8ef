// Stand-in for the host's EditorActionHandler: what an editor action does at a caret.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Editor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EditorActionHandler {
  public final boolean isEnabled(@NotNull Editor editor, @Nullable Caret caret, DataContext dataContext) {
    return isEnabledForCaret(editor, caret == null ? editor.getCaretModel().getCurrentCaret() : caret, dataContext);
  }

  protected boolean isEnabledForCaret(@NotNull Editor editor, @NotNull Caret caret, DataContext dataContext) {
    return true;
  }

  public final void execute(@NotNull Editor editor, @Nullable Caret caret, DataContext dataContext) {
    doExecute(editor, caret, dataContext);
  }

  protected void doExecute(@NotNull Editor editor, @Nullable Caret caret, DataContext dataContext) {
  }
}
