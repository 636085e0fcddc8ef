// Stand-in for the host's Decompressor: extracts tar archives.
package com.intellij.util.io;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class Decompressor {
  public abstract void extract(File outputDir) throws IOException;

  public static class Tar extends Decompressor {
    private final File mySource;

    public Tar(File source) {
      mySource = source;
    }

    @Override
    public void extract(File outputDir) throws IOException {
      Path base = outputDir.toPath().toAbsolutePath().normalize();
      try (TarArchiveInputStream stream = new TarArchiveInputStream(new FileInputStream(mySource))) {
        TarArchiveEntry entry;
        while ((entry = stream.getNextEntry()) != null) {
          Path target = base.resolve(entry.getName()).normalize();
          if (!target.startsWith(base)) throw new IOException("Entry outside the output folder: " + entry.getName());
          // Links and other special entries become plain files here; the host's restores links.
          if (entry.isDirectory()) Files.createDirectories(target);
          else {
            Files.createDirectories(target.getParent());
            Files.copy(stream, target);
          }
        }
      }
    }
  }
}
