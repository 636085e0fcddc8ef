/*
 * Builds a process handler that runs an executable with a fixed argument list in an optional
 * working directory. On Windows, a bare executable name with no path separator is first looked up
 * in that working directory. The lookup tries the name as given and then with each system
 * executable extension. A match is launched by its absolute path; otherwise the path passes
 * through unchanged to ScriptRunnerUtil, together with the console charset and a colored handler
 * factory.
 */
package com.jetbrains.php.framework;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.PathEnvironmentVariableUtil;
import com.intellij.execution.process.ColoredProcessHandler;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.util.ArrayUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class FrameworkExecutionProcessCreator {
  private final String exePath;
  private final String workingFolder;
  private final String[] params;

  FrameworkExecutionProcessCreator(@NotNull String exePath, @NotNull List<String> params, @Nullable String workingFolder) {
    this.exePath = exePath;
    this.workingFolder = workingFolder;
    this.params = ArrayUtil.toStringArray(params);
  }

  private static String patchExePath(final String exePath, final String workingFolder) {
    // Only Windows and only bare names are rewritten; anything containing a separator is taken as
    // an explicit path and kept as is.
    if (SystemInfo.isWindows && !exePath.contains(File.separator)) {
      // The single empty extension checks the exact name first, so a file already named with its
      // extension is found before any extension is appended.
      File inWorkingFolder = findInWorkingFolder(exePath, Collections.singletonList(""), workingFolder);
      if (inWorkingFolder != null) return inWorkingFolder.getAbsolutePath();
      List<String> executableFileExtensions = PathEnvironmentVariableUtil.getWindowsExecutableFileExtensions();
      inWorkingFolder = findInWorkingFolder(exePath, executableFileExtensions, workingFolder);
      if (inWorkingFolder != null) return inWorkingFolder.getAbsolutePath();
    }
    return exePath;
  }

  @Nullable
  private static File findInWorkingFolder(String fileName, List<String> extensions, @Nullable String workingFolder) {
    if (workingFolder == null) {
      return null;
    }
    File dir = new File(workingFolder);
    // A relative or missing folder yields null instead of being resolved against the IDE process's
    // current directory.
    if (dir.isAbsolute() && dir.isDirectory()) {
      for (String ext : extensions) {
        File file = new File(dir, fileName + ext);
        // Extensions are tried in list order and the first one naming an executable regular file
        // wins, so directories with a matching name are skipped.
        if (file.isFile() && file.canExecute()) {
          return file;
        }
      }
    }
    return null;
  }

  OSProcessHandler createProcessHandler() throws ExecutionException {
    String patchedExePath = patchExePath(exePath, workingFolder);
    return ScriptRunnerUtil.execute(patchedExePath, workingFolder, null, params,
                                    FrameworkDataService.getConsoleCharset(), ColoredProcessHandler::new);
  }
}
