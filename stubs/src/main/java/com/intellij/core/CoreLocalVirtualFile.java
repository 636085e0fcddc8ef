// Stand-in for the host's CoreLocalVirtualFile: a virtual file over a local path.
package com.intellij.core;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public class CoreLocalVirtualFile extends VirtualFile {
  private final Path myPath;

  public CoreLocalVirtualFile(@NotNull Path path) {
    myPath = path.toAbsolutePath().normalize();
  }

  @Override
  public @NotNull String getName() {
    Path name = myPath.getFileName();
    return name == null ? myPath.toString() : name.toString();
  }

  @Override
  public @NotNull String getPath() {
    return myPath.toString().replace(File.separatorChar, '/');
  }

  @Override
  public boolean isDirectory() {
    return Files.isDirectory(myPath);
  }

  @Override
  public @Nullable VirtualFile getParent() {
    Path parent = myPath.getParent();
    return parent == null ? null : new CoreLocalVirtualFile(parent);
  }

  @Override
  public VirtualFile[] getChildren() {
    File[] files = myPath.toFile().listFiles();
    return files == null ? null : Arrays.stream(files).sorted().map(f -> new CoreLocalVirtualFile(f.toPath())).toArray(VirtualFile[]::new);
  }

  @Override
  public @NotNull FileType getFileType() {
    return FileTypeManager.getInstance().getFileTypeByFileName(getName());
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CoreLocalVirtualFile f && f.myPath.equals(myPath);
  }

  @Override
  public int hashCode() {
    return myPath.hashCode();
  }
}
