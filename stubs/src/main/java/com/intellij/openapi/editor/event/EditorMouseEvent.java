// Stand-in for the host's EditorMouseEvent.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Editor;
import org.jetbrains.annotations.NotNull;

import java.awt.event.MouseEvent;
import java.util.EventObject;

public class EditorMouseEvent extends EventObject {
  /**
   * The mouse event is dropped, not kept.
   */
  public EditorMouseEvent(@NotNull Editor editor, @NotNull MouseEvent mouseEvent) {
    super(editor);
  }

  public @NotNull Editor getEditor() {
    return (Editor)getSource();
  }
}
