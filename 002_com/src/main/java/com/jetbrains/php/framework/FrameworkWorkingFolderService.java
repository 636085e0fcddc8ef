/*
 * Keeps a per-project working folder for console commands and interprets "cd" commands against it.
 * The folder starts as the project base path in system-dependent form.
 * handleChangeDirectoryCommand takes the target from the command and resolves it against the
 * current folder. It updates the folder only when the result is an existing directory, and it
 * returns a message in either case.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;
import com.jetbrains.php.FrameworkBundle;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class FrameworkWorkingFolderService {
  @NonNls private static final Logger LOG = Logger.getInstance(FrameworkWorkingFolderService.class);

  private String myWorkingFolder;

  /**
   * The constructor is private, so instances come from the service manager through getInstance.
   * The plugin check runs before the base path is read.
   */
  private FrameworkWorkingFolderService(Project project, UltimateVerifier v) {
    PluginVerifier.verifyUltimatePlugin(v);

    String baseDir = project.getBasePath();
    LOG.assertTrue(baseDir != null);
    myWorkingFolder = FileUtilRt.toSystemDependentName(baseDir);
  }

  public static FrameworkWorkingFolderService getInstance(Project project) {
    return ServiceManager.getService(project, FrameworkWorkingFolderService.class);
  }

  public String getWorkingFolder() {
    return myWorkingFolder;
  }

  public void setWorkingFolder(String workingFolder) {
    myWorkingFolder = workingFolder;
  }

  /**
   * From /p, "cd src" becomes /p/src if that directory exists. A bare "cd" yields an empty target,
   * which resolves to null, so the not-found message is returned with an empty name.
   */
  public String handleChangeDirectoryCommand(String cmd) {
    final String directoryToSet = getDirectoryToSet(cmd);
    final String newDirectory = getNewCurrentDirectory(directoryToSet, getWorkingFolder());
    if (!StringUtil.isEmpty(newDirectory)) {
      setWorkingFolder(newDirectory);
      return FrameworkBundle.message("framework.current.directory.message.current.working.directory.is.0", newDirectory);
    }
    return FrameworkBundle.message("framework.directory.0.not.found", directoryToSet);
  }

  public static boolean isChangeDirectoryCommand(@NonNls String cmd) {
    // "cd" alone or followed by its argument; a command such as "cdk" is no change of folder.
    return cmd.equals("cd") || cmd.startsWith("cd ");
  }

  @Nullable
  private static String getNewCurrentDirectory(String dir, String basePath) {
    if (dir == null) {
      return null;
    }

    if (!StringUtil.isEmpty(dir)) {
      if (!FileUtil.isAbsolute(dir)) {
        // A relative target is appended to the current folder. For example, "../x" from /p/src
        // gives /p/src/../x, which the canonical path below turns into /p/x.
        dir = new File(basePath + File.separatorChar + dir).getAbsolutePath();
      }

      final File newDir = new File(dir);
      if (newDir.exists() && newDir.isDirectory()) {
        try {
          // The canonical path resolves ".." and links. If that fails with an IOException, the
          // absolute path is used, which may still contain "..".
          return FileUtil.toSystemDependentName(newDir.getCanonicalPath());
        }
        catch (IOException e) {
          LOG.warn(e);
          return FileUtil.toSystemDependentName(newDir.getAbsolutePath());
        }
      }
    }

    return null;
  }

  @Nullable
  private static String getDirectoryToSet(String command) {
    if (!isChangeDirectoryCommand(command)) {
      return null;
    }
    // The split honors quotes, so cd "My Dir" stays one parameter. Only the second token is used,
    // and any further tokens are ignored.
    final List<String> params = StringUtil.splitHonorQuotes(command, ' ');
    if (params.size() == 1) {
      // 'cd' without params
      return "";
    }

    String directory = params.get(1);
    // This cuts a chained command written without spaces: "dir&&ls" gives "dir", and "dir|more"
    // gives "dir".
    if (directory.contains("&")) {
      directory = StringUtil.splitHonorQuotes(directory, '&').get(0);
    }
    if (directory.contains("|")) {
      directory = StringUtil.splitHonorQuotes(directory, '|').get(0);
    }

    // The quotes are removed only after splitting, so quoted separators inside the name survive
    // the splits above.
    directory = StringUtil.unquoteString(directory);
    return directory;
  }

}
