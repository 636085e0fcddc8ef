// Stand-in for the host's DocumentReference: the document or file an undoable action touches.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.Nullable;

public interface DocumentReference {
  @Nullable Document getDocument();

  @Nullable VirtualFile getFile();
}
