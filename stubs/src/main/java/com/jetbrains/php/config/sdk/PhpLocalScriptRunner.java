// Stand-in for the host's PhpLocalScriptRunner: writes a config script into a local folder and removes it.
package com.jetbrains.php.config.sdk;

import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class PhpLocalScriptRunner {
  public static String getRandomScriptFileName() {
    return "_php_config_" + java.util.UUID.randomUUID().toString().replace("-", "") + ".php";
  }

  public static VirtualFile putFile(PhpConfigScript<?> script, String folder, String fileName, ModalityState modalityState, Project project)
    throws IOException {
    File file = new File(folder, fileName);
    Files.writeString(file.toPath(), script.getScriptText(), StandardCharsets.UTF_8);
    return LocalFileSystem.getInstance().findFileByIoFile(file);
  }

  public static void removeFile(Project project, ModalityState modalityState, VirtualFile file) throws IOException {
    if (file != null) Files.deleteIfExists(new File(file.getPath()).toPath());
  }
}
