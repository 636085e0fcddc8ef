// Stand-in for the host's EditorEx.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EditorEx extends Editor {
  @Nullable VirtualFile getVirtualFile();

  @NotNull DataContext getDataContext();
}
