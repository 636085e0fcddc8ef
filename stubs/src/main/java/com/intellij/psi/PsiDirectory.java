// Stand-in for the host's PsiDirectory.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface PsiDirectory extends PsiFileSystemItem {
  default @Nullable PsiDirectory getParentDirectory() {
    VirtualFile parent = getVirtualFile().getParent();
    return parent == null ? null : getManager().findDirectory(parent);
  }

  default @Nullable PsiFile findFile(@NotNull String name) {
    VirtualFile child = getVirtualFile().findChild(name);
    return child == null || child.isDirectory() ? null : PsiManager.getInstance(getProject()).findFile(child);
  }

  /** Writes the file's text into this directory and answers the file found there. */
  default @NotNull PsiElement add(@NotNull PsiElement element) {
    PsiFile file = (PsiFile)element;
    try {
      Files.writeString(Path.of(getVirtualFile().getPath(), file.getName()), file.getText());
    }
    catch (IOException e) {
      // I/O failure comes out as UncheckedIOException, where IntelliJ reports
      // IncorrectOperationException.
      throw new UncheckedIOException(e);
    }
    return findFile(file.getName());
  }
}
