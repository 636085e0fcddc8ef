// Stand-in for the host's Compressor: writes zip archives.
package com.intellij.util.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class Compressor implements AutoCloseable {
  public abstract void addFile(String entryName, byte[] content) throws IOException;

  public void addDirectory(String entryName, File directory) throws IOException {
    File[] children = directory.listFiles();
    if (children == null) return;
    for (File child : children) {
      String name = entryName.isEmpty() ? child.getName() : entryName + "/" + child.getName();
      if (child.isDirectory()) addDirectory(name, child);
      else addFile(name, Files.readAllBytes(child.toPath()));
    }
  }

  @Override
  public abstract void close() throws IOException;

  public static class Zip extends Compressor {
    private final ZipOutputStream myStream;

    public Zip(File file) throws IOException {
      myStream = new ZipOutputStream(new FileOutputStream(file));
    }

    @Override
    public void addFile(String entryName, byte[] content) throws IOException {
      myStream.putNextEntry(new ZipEntry(entryName));
      myStream.write(content);
      myStream.closeEntry();
    }

    @Override
    public void close() throws IOException {
      myStream.close();
    }
  }
}
