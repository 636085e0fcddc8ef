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

  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> myUserData = new java.util.concurrent.ConcurrentHashMap<>();

  public @NotNull VirtualFileSystem getFileSystem() {
    return LocalFileSystem.getInstance();
  }

  public boolean isWritable() {
    return false;
  }

  public @NotNull java.io.OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException {
    throw new IOException("Read-only file: " + getPath());
  }

  public byte @NotNull [] contentsToByteArray() throws IOException {
    try (InputStream stream = getInputStream()) {
      return stream.readAllBytes();
    }
  }

  public long getTimeStamp() {
    return 0;
  }

  public long getLength() {
    try {
      return contentsToByteArray().length;
    }
    catch (IOException e) {
      return 0;
    }
  }

  /** Files are read from disk on each request, so there is nothing to refresh. */
  public void refresh(boolean asynchronous, boolean recursive, @Nullable Runnable postRunnable) {
    if (postRunnable != null) postRunnable.run();
  }

  @SuppressWarnings("unchecked")
  public <T> T getUserData(@NotNull com.intellij.openapi.util.Key<T> key) {
    return (T)myUserData.get(key);
  }

  public <T> void putUserData(@NotNull com.intellij.openapi.util.Key<T> key, @Nullable T value) {
    if (value == null) myUserData.remove(key);
    else myUserData.put(key, value);
  }

  public <T> boolean replace(@NotNull com.intellij.openapi.util.Key<T> key, @Nullable T oldValue, @Nullable T newValue) {
    if (oldValue == null) return newValue == null || myUserData.putIfAbsent(key, newValue) == null;
    return newValue == null ? myUserData.remove(key, oldValue) : myUserData.replace(key, oldValue, newValue);
  }

  public @NotNull java.nio.file.Path toNioPath() {
    return java.nio.file.Path.of(getPath());
  }
}
