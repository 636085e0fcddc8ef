/*
 * Builds Xdebug from the downloaded source archive with a generated shell script. There are two
 * actions. downloadAndInstall runs the analysis and the download, then install runs the script
 * under sudo in the background and restarts the debug session when it ends. generateSsh runs the
 * analysis and the download, then only opens the script in an editor. Both need myDownloadedFile
 * and myPhpHomePath, and the script uses directory, phpiniPath and phpIniLine from the analysis;
 * updatePhpIni stays empty because the script appends the ini line itself.
 */
package com.jetbrains.php.debug.xdebug.install;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessAdapter;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.util.ExecUtil;
import com.intellij.ide.util.EditorHelper;
import com.intellij.notification.NotificationAction;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.xdebugger.XDebugSession;
import com.jetbrains.php.PhpBundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XdebugDownloaderLinux extends XdebugDownloader {
  /**
   * Same first two steps as downloadAndInstall, but generateShellScript(false) only writes the
   * script and opens it, without running it.
   */
  AnAction generateSsh = NotificationAction.createSimpleExpiring(PhpBundle.message("PhpInterpreterConfigurable.generate.xdebug.extension"),
                                                                 () -> {
                                                                   ProgressManager.getInstance().runProcessWithProgressSynchronously(
                                                                     this::analyseInfoFromPhpInfo, PhpBundle.message("PhpInterpreterConfigurable.generate.xdebug.extension"), false, myProject);
                                                                   download();
                                                                   generateShellScript(false);
                                                                 });

  public XdebugDownloaderLinux(@NotNull Project project, @NotNull String phpinfo,
                               @Nullable XDebugSession session, @Nullable String phpHomePath) {
    super(project, phpinfo, session, phpHomePath);
  }


  @Override
  protected void install() {
    // Runs the script for real, so building, copying and the ini edit all happen here.
    generateShellScript(true);
  }

  @Override
  public AnAction[] getActions() {
    return new AnAction[]{downloadAndInstall, generateSsh};
  }

  protected void generateShellScript(boolean run) {
    // Does nothing unless download produced a file and a PHP path is known, because getScript
    // relies on both.
    if (myDownloadedFile != null && myPhpHomePath != null) {
      try {
        if (run) {
          final GeneralCommandLine line = new GeneralCommandLine(createCommandForSudo());
          // Work directory is the project base; the script uses absolute quoted paths for the
          // archive and the ini file.
          line.setWorkDirectory(myProject.getBasePath());
          GeneralCommandLine sudoCommandLine =
            ExecUtil.sudoCommand(line, PhpBundle.message("please.enter.your.password.to.make.install.xdebug.extension"));
          Task.Backgroundable task =
            new Task.Backgroundable(myProject, PhpBundle.message("xdebug.compile.task"), true) {
              @Override
              public void run(@NotNull final ProgressIndicator indicator) {
                try {
                  CapturingProcessHandler handler = new CapturingProcessHandler(sudoCommandLine) {
                    @Override
                    protected CapturingProcessAdapter createProcessAdapter(ProcessOutput processOutput) {
                      return new CapturingProcessAdapter(processOutput) {
                        @Override
                        public void processTerminated(@NotNull ProcessEvent event) {
                          // On any termination, restartDebug is posted to the UI thread with
                          // ModalityState.any, so it runs even while a modal dialog is open.
                          ApplicationManager.getApplication().invokeLater(XdebugDownloaderLinux.this::restartDebug, ModalityState.any());
                        }
                      };
                    }
                  };
                  // Blocks this background thread until the process ends, tied to the task's
                  // progress indicator.
                  handler.runProcessWithProgressIndicator(indicator);
                }
                catch (ExecutionException e) {
                  // A failure to start the process is rethrown unchecked from the task.
                  throw new RuntimeException(e);
                }
              }
            };
          ProgressManager.getInstance().run(task);
        }
        else {
          PsiManager psiManager = PsiManager.getInstance(myProject);
          // In this branch the script is only shown; the refreshing lookup makes the new temp file
          // visible to the virtual file system.
          VirtualFile file = VfsUtil.findFileByIoFile(getScript(), true);
          if (file != null) {
            PsiFile psiFile = psiManager.findFile(file);
            if (psiFile != null) {
              EditorHelper.openInEditor(psiFile);
            }
          }
        }
      }
      catch (IOException | ExecutionException ignore) {
      }
    }
  }

  /**
   * Runs the script through sh with its absolute path, so it does not depend on the work
   * directory.
   */
  private @NotNull List<String> createCommandForSudo() throws IOException, ExecutionException {
    List<String> command = new ArrayList<>();
    command.add("sh");
    command.add(getScript().getAbsolutePath());
    return command;
  }


  // Script that unpacks the downloaded sources, builds xdebug.so, copies it to the
  // extensions directory and appends the zend_extension line to the ini file.
  private @NotNull File getScript() throws IOException, ExecutionException {
    // Both hold because of the null check in generateShellScript, and they are checked only when
    // assertions are enabled.
    assert myDownloadedFile != null;
    assert myPhpHomePath != null;
    Path path = myDownloadedFile.toNioPath();

    // The sources are expected in a folder named after the archive without .tgz, e.g.
    // /proj/src.tgz unpacks into /proj/src.
    String dir = StringUtil.trimEnd(path.toString(), ".tgz");
    // Every value put into the script goes through shellQuote. php-config is found by replacing a
    // trailing "php" in the PHP path, so /usr/bin/php becomes /usr/bin/php-config. The ini line is
    // appended only if it differs from the file's current last line, so a rerun does not add it
    // twice in a row.
    String scriptText = "#!/bin/bash\n\n" +
                        "ARCHIVE_NAME=" + shellQuote(path.toString()) + "\n" +
                        "tar -xvzf \"$ARCHIVE_NAME\" --directory " + shellQuote(myDownloadedFile.getParent().toNioPath().toString()) + "\n" +
                        "rm \"$ARCHIVE_NAME\"\n\n" +

                        "cd " + shellQuote(dir) + "\n\n" +
                        "phpize\n" +
                        "./configure --with-php-config=" + shellQuote(myPhpHomePath.replaceFirst("php$", "php-config")) + "\n" +
                        "make\n\n" +

                        "PATH_TO_XDEBUG_SO=" + shellQuote(directory) + "\n" +
                        "sudo mkdir -p \"$PATH_TO_XDEBUG_SO\"" + "\n" +
                        "sudo cp " + shellQuote(dir + "/modules/xdebug.so") + " \"$PATH_TO_XDEBUG_SO\"" + "\n" +
                        "sudo rm -R " + shellQuote(dir) + "\n" +

                        "ZEND_EXTENSION=" + shellQuote(phpIniLine) + "\n" +
                        "FILE=" + shellQuote(phpiniPath) + "\n" +
                        "LAST_LINE=$(tail -n 1 \"${FILE}\")\n" +
                        "if [ \"$LAST_LINE\" != \"${ZEND_EXTENSION}\" ]; then\n" +
                        "   echo \"${ZEND_EXTENSION}\" | sudo tee -a \"${FILE}\"\n" +
                        "fi";
    // Written as a temp executable file, so every call creates a new script.
    return ExecUtil.createTempExecutableScript("compileAndInstallXdebug", ".sh", scriptText);
  }

  private static @NotNull String shellQuote(@Nullable String value) {
    // Wraps the value in single quotes and turns each inner ' into '\'', so the shell reads it
    // literally; e.g. it's becomes 'it'\''s'. A null value becomes the text 'null'.
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }

  @Override
  protected String getName(String link) {
    return Objects.requireNonNull(StringUtil.substringAfterLast(link, "/"));
  }
}
