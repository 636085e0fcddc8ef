// Stand-in for the host's FileEditorManager: no editors open here.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import com.intellij.openapi.editor.Editor;
import org.jetbrains.annotations.Nullable;
import java.util.List;

public class FileEditorManager {
  private static final FileEditorManager ourInstance = new FileEditorManager();

  public static FileEditorManager getInstance(@NotNull Project project) {
    return ourInstance;
  }

  public VirtualFile @NotNull [] getOpenFiles() {
    return new VirtualFile[0];
  }

  /**
   * Opens nothing, unlike IntelliJ, which opens the file and returns its editors.
   */
  public Object @NotNull [] openFile(@NotNull VirtualFile file, boolean focusEditor) {
    return new Object[0];
  }

  public @Nullable Editor openTextEditor(@NotNull OpenFileDescriptor descriptor, boolean focusEditor) {
    return null;
  }
}
