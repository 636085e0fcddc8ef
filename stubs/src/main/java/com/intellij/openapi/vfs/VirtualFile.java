// Stand-in for the host's VirtualFile: a file or folder with a name, a path and children.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import com.intellij.openapi.fileTypes.FileTypeRegistry;

public abstract class VirtualFile extends com.intellij.openapi.util.UserDataHolderBase {
  public abstract @NotNull String getName();

  /** The part of the name after its last dot, if it has one. */
  public @org.jetbrains.annotations.Nullable String getExtension() {
    int dot = getName().lastIndexOf('.');
    return dot < 0 ? null : getName().substring(dot + 1);
  }

  public abstract @NotNull String getPath();

  public abstract boolean isDirectory();

  public abstract VirtualFile @NotNull [] getChildren();

  public abstract @Nullable VirtualFile getParent();

  public @NotNull FileType getFileType() {
    return FileTypeManager.getInstance().getFileTypeByFileName(getName());
  }

  public abstract boolean isValid();

  public abstract @NotNull InputStream getInputStream() throws IOException;

  /**
   * A ".." step is matched as a child name here, while IntelliJ moves to the parent for it.
   */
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

  /**
   * A subclass that does not override this throws here, and getUrl with it; IntelliJ requires
   * every file to supply one.
   */
  public @NotNull VirtualFileSystem getFileSystem() {
    throw new UnsupportedOperationException("No file system for " + getPath());
  }

  public @NotNull String getUrl() {
    return VirtualFileManager.constructUrl(getFileSystem().getProtocol(), getPath());
  }

  public byte @NotNull [] contentsToByteArray() throws IOException {
    try (InputStream stream = getInputStream()) {
      return stream.readAllBytes();
    }
  }

  /**
   * Reads all the content to count it and gives 0 on IOException; IntelliJ leaves the length to
   * each subclass.
   */
  public long getLength() {
    try {
      return contentsToByteArray().length;
    }
    catch (IOException e) {
      return 0;
    }
  }

  public boolean isWritable() {
    return false;
  }

  public long getModificationStamp() {
    return 0;
  }

  public long getTimeStamp() {
    return 0;
  }

  public void refresh(boolean asynchronous, boolean recursive) {
    refresh(asynchronous, recursive, null);
  }

  /**
   * postRunnable is never run here, while IntelliJ runs it once the refresh ends.
   */
  public void refresh(boolean asynchronous, boolean recursive, @Nullable Runnable postRunnable) {
  }

  public void rename(Object requestor, @NotNull String newName) throws IOException {
    throw new IOException("Cannot rename " + getPath());
  }

  public @NotNull OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException {
    throw new IOException("Cannot write " + getPath());
  }

  public void setBinaryContent(byte @NotNull [] content, long newModificationStamp, long newTimeStamp) throws IOException {
    setBinaryContent(content, newModificationStamp, newTimeStamp, this);
  }

  public void setBinaryContent(byte @NotNull [] content, long newModificationStamp, long newTimeStamp, Object requestor) throws IOException {
    try (OutputStream stream = getOutputStream(requestor, newModificationStamp, newTimeStamp)) {
      stream.write(content);
    }
  }

  @Override
  public String toString() {
    return "file://" + getPath();
  }

  public @Nullable VirtualFile findChild(@NotNull String name) {
    for (VirtualFile child : getChildren()) {
      if (child.getName().equals(name)) return child;
    }
    return null;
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

  /**
   * Always throws, even if getOutputStream is overridden, while IntelliJ writes the content
   * through it.
   */
  public void setBinaryContent(byte @NotNull [] content) throws IOException {
    throw new IOException("Read-only file: " + getPath());
  }

  public @NotNull String getPresentableUrl() {
    return getPath();
  }

  public @NotNull java.nio.file.Path toNioPath() {
    return java.nio.file.Path.of(getPath());
  }
}
