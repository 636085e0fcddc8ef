// Stand-in for the host's OpenFileDescriptor: a place in a file to open.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public class OpenFileDescriptor {
  public OpenFileDescriptor(@NotNull Project project, @NotNull VirtualFile file, int offset) {
  }

  public OpenFileDescriptor(@NotNull Project project, @NotNull VirtualFile file) {
    this(project, file, -1);
  }

  /** A place by 0-based line and column; its offset is unknown until a document is read. */
  public OpenFileDescriptor(@NotNull Project project, @NotNull VirtualFile file, int line, int column) {
    // Line, column dropped; the host keeps them.
    this(project, file, -1);
  }

  /** Opens the file in an editor; the stand-in has no editors to open. */
  public void navigate(boolean requestFocus) {
  }
}
