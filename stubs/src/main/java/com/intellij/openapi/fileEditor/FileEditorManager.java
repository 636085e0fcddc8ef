// Stand-in for the host's FileEditorManager: no editor opens in the stand-in host.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class FileEditorManager {
  private static final FileEditorManager ourInstance = new FileEditorManager();

  public static FileEditorManager getInstance(@NotNull Project project) {
    return ourInstance;
  }

  public @NotNull List<Object> openFile(@NotNull VirtualFile file, boolean focusEditor) {
    return List.of();
  }
}
