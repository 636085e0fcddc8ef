// Stand-in for the host's FileEditorManager: the stand-in shows no editors, so none is opened.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileEditorManager {
  public static @NotNull FileEditorManager getInstance(@NotNull Project project) {
    return new FileEditorManager();
  }

  public @Nullable Editor openTextEditor(@NotNull OpenFileDescriptor descriptor, boolean focusEditor) {
    return null;
  }
}
