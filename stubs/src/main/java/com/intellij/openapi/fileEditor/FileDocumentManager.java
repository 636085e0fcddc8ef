// Stand-in for the host's FileDocumentManager: no documents are open, so none is found or modified.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileDocumentManager {
  private static final FileDocumentManager ourInstance = new FileDocumentManager();

  public static FileDocumentManager getInstance() {
    return ourInstance;
  }

  public @Nullable Document getDocument(@NotNull VirtualFile file) {
    return null;
  }

  public boolean isFileModified(@NotNull VirtualFile file) {
    return false;
  }

  public void saveDocument(@NotNull Document document) {
  }

  public @Nullable Document getCachedDocument(VirtualFile file) {
    return null;
  }

  public @Nullable VirtualFile getFile(@NotNull Document document) {
    return null;
  }


  /** No documents are open, so none has changes to save. */
  public void saveAllDocuments() {
  }
}
