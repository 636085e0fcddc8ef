// Stand-in for the host's EditorFactory: no editor is open here.
package com.intellij.openapi.editor;

import org.jetbrains.annotations.NotNull;

public class EditorFactory {
  private static final EditorFactory INSTANCE = new EditorFactory();

  public static @NotNull EditorFactory getInstance() {
    return INSTANCE;
  }

  public Editor @NotNull [] getEditors(@NotNull Document document) {
    return new Editor[0];
  }
}
