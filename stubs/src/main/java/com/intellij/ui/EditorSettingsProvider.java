// Stand-in for the host's EditorSettingsProvider: sets up the editor of an EditorTextField once it is created.
package com.intellij.ui;

import com.intellij.openapi.editor.Editor;
import org.jetbrains.annotations.NotNull;

public interface EditorSettingsProvider {
  void customizeSettings(@NotNull Editor editor);
}
