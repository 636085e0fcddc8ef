// Stand-in for the host's LocalFileSystem: files on the local disk.
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalFileSystem {
  private static final LocalFileSystem ourInstance = new LocalFileSystem();

  public static LocalFileSystem getInstance() {
    return ourInstance;
  }

  public VirtualFile findFileByIoFile(File file) {
    return file.exists() ? new LocalFile(file.getAbsoluteFile().toPath().normalize().toFile()) : null;
  }

  public VirtualFile findFileByPath(String path) {
    return findFileByIoFile(new File(path));
  }

  private static final class LocalFile extends VirtualFile {
    private final File myFile;

    LocalFile(File file) {
      myFile = file;
    }

    @Override
    public String getName() {
      return myFile.getName();
    }

    @Override
    public String getPath() {
      return myFile.getPath().replace(File.separatorChar, '/');
    }

    @Override
    public VirtualFile getParent() {
      File parent = myFile.getParentFile();
      return parent == null ? null : new LocalFile(parent);
    }

    @Override
    public boolean isValid() {
      return myFile.exists();
    }

    @Override
    public boolean isDirectory() {
      return myFile.isDirectory();
    }

    @Override
    public InputStream getInputStream() throws IOException {
      return new FileInputStream(myFile);
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof LocalFile && ((LocalFile)o).myFile.equals(myFile);
    }

    @Override
    public int hashCode() {
      return myFile.hashCode();
    }

    @Override
    public String toString() {
      return "file://" + getPath();
    }
  }
}
