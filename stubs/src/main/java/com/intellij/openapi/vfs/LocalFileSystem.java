// Stand-in for the host's LocalFileSystem: virtual files over the local disk.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.util.io.FileUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class LocalFileSystem extends VirtualFileSystem {
  private static final LocalFileSystem ourInstance = new LocalFileSystem();

  @Override
  public @NotNull String getProtocol() {
    return "file";
  }

  public static @NotNull LocalFileSystem getInstance() {
    return ourInstance;
  }

  public @Nullable VirtualFile findFileByPath(@NotNull String path) {
    return findFileByIoFile(new File(path));
  }

  public @Nullable VirtualFile findFileByIoFile(@NotNull File file) {
    // A new object on each lookup, equal by absolute path; the platform hands back one cached
    // instance per file.
    return file.exists() ? new LocalFile(file.getAbsoluteFile().toPath().normalize().toFile()) : null;
  }

  public @Nullable VirtualFile findFileByNioFile(@NotNull java.nio.file.Path path) {
    return findFileByPath(path.toString());
  }

  /**
   * Only reads the disk; the platform refreshes its cached tree first.
   */
  public @Nullable VirtualFile refreshAndFindFileByPath(@NotNull String path) {
    return findFileByPath(path);
  }

  private static final class LocalFile extends VirtualFile {
    private final File myFile;

    private LocalFile(@NotNull File file) {
      myFile = file;
    }

    @Override
    public @NotNull String getName() {
      return myFile.getName();
    }

    @Override
    public @NotNull String getPath() {
      return myFile.getPath().replace(File.separatorChar, '/');
    }

    @Override
    public @NotNull VirtualFileSystem getFileSystem() {
      return ourInstance;
    }

    @Override
    public boolean isDirectory() {
      return myFile.isDirectory();
    }

    @Override
    public VirtualFile @NotNull [] getChildren() {
      File[] files = myFile.listFiles();
      if (files == null) return new VirtualFile[0];
      Arrays.sort(files);
      return Arrays.stream(files).map(LocalFile::new).toArray(VirtualFile[]::new);
    }

    @Override
    public @Nullable VirtualFile getParent() {
      File parent = myFile.getParentFile();
      return parent == null ? null : new LocalFile(parent);
    }

    @Override
    public @NotNull FileType getFileType() {
      return FileTypeManager.getInstance().getFileTypeByFileName(getName());
    }

    @Override
    public boolean isValid() {
      return myFile.exists();
    }

    @Override
    public @NotNull InputStream getInputStream() throws IOException {
      return new FileInputStream(myFile);
    }

    @Override
    public long getModificationCount() {
      // The last-modified time, not the per-file change counter the platform keeps.
      return myFile.lastModified();
    }

    @Override
    public void delete(Object requestor) throws IOException {
      if (!FileUtil.delete(myFile)) throw new IOException("Cannot delete " + myFile);
    }

    @Override
    public @NotNull VirtualFile createChildDirectory(Object requestor, @NotNull String name) throws IOException {
      // An existing folder is reused here; the platform fails when the name is taken.
      return new LocalFile(Files.createDirectories(myFile.toPath().resolve(name)).toFile());
    }

    @Override
    public @NotNull VirtualFile createChildData(Object requestor, @NotNull String name) throws IOException {
      File file = new File(myFile, name);
      if (!file.exists()) Files.createFile(file.toPath());
      return new LocalFile(file);
    }

    @Override
    public void setBinaryContent(byte @NotNull [] content) throws IOException {
      Files.write(myFile.toPath(), content);
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof LocalFile && ((LocalFile)o).myFile.equals(myFile);
    }

    @Override
    public int hashCode() {
      return myFile.hashCode();
    }
  }
}
