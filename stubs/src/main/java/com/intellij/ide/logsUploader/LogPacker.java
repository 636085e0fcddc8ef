// Stand-in for the host's LogPacker: packs the log folder (idea.log.path) into a temporary zip.
package com.intellij.ide.logsUploader;

import com.intellij.openapi.project.Project;
import com.intellij.util.io.Compressor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class LogPacker {
  public static Path packLogs(Project project) throws IOException {
    Path zip = Files.createTempFile("logs-", ".zip");
    String logPath = System.getProperty("idea.log.path");
    try (Compressor.Zip compressor = new Compressor.Zip(zip.toFile())) {
      if (logPath != null && new File(logPath).isDirectory()) compressor.addDirectory("", new File(logPath));
    }
    return zip;
  }
}
