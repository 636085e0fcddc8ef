/*
 * Saves the download straight into the extensions directory as php_xdebug.dll. updatePhpIni then
 * adds the ini line from the wizard to the ini file, opens that file and restarts the debug
 * session. Only the full downloadAndInstall action is offered, and install stays empty.
 */
package com.jetbrains.php.debug.xdebug.install;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugSession;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.debug.PhpDebuggerError;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XdebugDownloaderWindows extends XdebugDownloader{
  public static final String PHP_XDEBUG_DLL = "php_xdebug.dll";

  public XdebugDownloaderWindows(@NotNull Project project, @NotNull String phpinfo,
                                 @Nullable XDebugSession session, @Nullable String phpHomePath) {
    super(project, phpinfo, session, phpHomePath);
  }

  @Override
  protected String getName(String link) {
    // Fixed name whatever the link is.
    return PHP_XDEBUG_DLL;
  }

  @Override
  public void updatePhpIni() {
    // Skips when the analysis found no ini file or no line to add.
    if (phpiniPath == null || phpIniLine == null) return;
    // The lookup runs inside a write action; an empty path counts as not found and leads to the
    // error dialog.
    VirtualFile file = WriteAction.compute(() -> StringUtil.isEmpty(phpiniPath) ? null
                                                                 : LocalFileSystem.getInstance().findFileByPath(phpiniPath));
    if (file == null) {
      String title = PhpBundle.message("PhpInterpreterConfigurable.configuration.file.can.not.find.title");
      String message = PhpBundle.message("PhpInterpreterConfigurable.configuration.file.can.not.find", phpiniPath);
      Messages.showMessageDialog(myProject, message, title, Messages.getErrorIcon());

      return;
    }

    final FileEditorManager fileManager = FileEditorManager.getInstance(myProject);

    if (fileManager != null) {
      try {
        final File file1 = VfsUtilCore.virtualToIoFile(file);
        // Appends only if no existing line equals phpIniLine exactly, so repeated installs don't
        // duplicate it; the leading newline keeps it off the file's last line.
        if (!FileUtil.loadLines(file1).contains(phpIniLine)) {
          FileUtil.appendToFile(file1, "\n" + phpIniLine);
        }
        fileManager.openFile(file, true);
        restartDebug();
      }
      catch (IOException e) {
        // Decided by the exception's message text: a denied write shows an error, and any other
        // I/O failure is rethrown.
        if (e.getMessage().contains("Access is denied")) {
          String message = PhpBundle.message("couldnt.update.php.ini", phpiniPath);
          PhpDebuggerError.create(message).show(myProject);
        }
        else {
          throw new RuntimeException(e);
        }
      }
    }
  }

  @Override
  protected String getDirectory() {
    // Downloads go to the extensions directory reported by the wizard instead of the project; this
    // is null if the analysis found none.
    return directory;
  }

  @Override
  public AnAction[] getActions() {
    return new AnAction[]{downloadAndInstall};
  }
}
