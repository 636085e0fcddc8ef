// Stand-in for the host's VirtualFile: a file or folder with a name, a path and children.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.io.InputStream;

public abstract class VirtualFile {
  public abstract @NotNull String getName();

  public abstract @NotNull String getPath();

  public abstract boolean isDirectory();

  public abstract VirtualFile @NotNull [] getChildren();

  public abstract @Nullable VirtualFile getParent();

  public abstract boolean isValid();

  public abstract @NotNull InputStream getInputStream() throws IOException;

  public @Nullable VirtualFile findFileByRelativePath(@NotNull String relativePath) {
    VirtualFile file = this;
    for (String name : relativePath.split("/")) {
      if (file == null || name.isEmpty() || name.equals(".")) continue;
      VirtualFile next = null;
      for (VirtualFile child : file.getChildren()) {
        if (child.getName().equals(name)) next = child;
      }
      file = next;
    }
    return file;
  }

  public @Nullable VirtualFile findChild(@NotNull String name) {
    for (VirtualFile child : getChildren()) {
      if (child.getName().equals(name)) return child;
    }
    return null;
  }

  public @NotNull String getPresentableUrl() {
    return getPath().replace('/', java.io.File.separatorChar);
  }

  public @NotNull String getUrl() {
    return "file://" + getPath();
  }

  @Override
  public String toString() {
    return "file://" + getPath();
  }

  public long getModificationCount() {
    return 0;
  }

  public void delete(Object requestor) throws IOException {
    throw new IOException("Read-only file: " + getPath());
  }

  public @NotNull VirtualFile createChildDirectory(Object requestor, @NotNull String name) throws IOException {
    throw new IOException("Read-only folder: " + getPath());
  }

  public @NotNull VirtualFile createChildData(Object requestor, @NotNull String name) throws IOException {
    throw new IOException("Read-only folder: " + getPath());
  }

  public void setBinaryContent(byte @NotNull [] content) throws IOException {
    throw new IOException("Read-only file: " + getPath());
  }
}
