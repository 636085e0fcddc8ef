// Stand-in for the host's EditorFactoryEvent.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Editor;
import java.util.EventObject;
import org.jetbrains.annotations.NotNull;

public class EditorFactoryEvent extends EventObject {
  private final Editor myEditor;

  public EditorFactoryEvent(@NotNull Object factory, @NotNull Editor editor) {
    super(factory);
    myEditor = editor;
  }

  public @NotNull Editor getEditor() {
    return myEditor;
  }
}
