/*
 * Runs a PhpConfigScript on a web server and parses what the server returns. Each path first
 * places the script file, then fetches its URL, parses the response with the script's
 * parseScriptOutput and finally removes the file. The local path writes into a folder through
 * PhpLocalScriptRunner. The remote path uploads and deletes the file with two deployment transfer
 * tasks built on the shared MyTask class. Both must be called off the event dispatch thread and
 * honour cancellation through the current progress indicator, if there is one.
 */
package com.jetbrains.php.run.deploymentAware;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ultimate.UltimateVerifier;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.sdk.PhpConfigScript;
import com.jetbrains.php.config.sdk.PhpLocalScriptRunner;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.WebServerToolWindowFactory;

import java.io.IOException;
import java.util.Collections;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.NameScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpRemoteScriptRunner {
  private static final Logger LOG = Logger.getInstance(PhpRemoteScriptRunner.class.getName());

  public static <T> T executeScriptOnLocalServer(PhpConfigScript<T> script, String scriptFileName, String scriptTargetFolder, String url, @Nullable Project project) throws IOException, PhpConfigScript.ScriptParseException {

    // The file write and the URL fetch below run synchronously, so this must not run on the
    // dispatch thread.
    LOG.assertTrue(!ApplicationManager.getApplication().isDispatchThread());
    final ProgressIndicator pi = ProgressManager.getInstance().getProgressIndicator();
    if (pi != null) {
      pi.setIndeterminate(true);
    }
    // Without an indicator the default modality state is used, and the same state is passed to
    // both putFile and removeFile.
    final ModalityState modalityState = pi != null ? pi.getModalityState() : ModalityState.defaultModalityState();
    final VirtualFile scriptFile = PhpLocalScriptRunner.putFile(script, scriptTargetFolder, scriptFileName, modalityState, project);
    try {
      // A cancellation check here or after parsing throws, and the finally block still removes the
      // file.
      if (pi != null) {
        pi.checkCanceled();
      }
      if (pi != null) {
        pi.setText(PhpBundle.message("executing.script"));
      }
      final String s = PublishUtils.fetchUrl(url);
      T result = script.parseScriptOutput(s);
      if (pi != null) {
        pi.checkCanceled();
      }
      return result;
    }
    finally {
      // Runs however the try block ends, so the script file is removed after success, failure or
      // cancellation.
      PhpLocalScriptRunner.removeFile(project, modalityState, scriptFile);
    }
  }

  /**
   * Carries the error text from a failed upload, which is null when the task printed no error
   * output.
   */
  public static class UploadException extends Exception {
    public UploadException(String message) {
      super(message);
    }
  }

  public static <T> T executeScriptOnRemoteServer(final PhpConfigScript<T> script, final WebServerConfig server, final WebServerConfig.RemotePath serverPath, final String scriptFileName, final String webPath, final Object projectOrComponent, @Nullable String query) throws UploadException, IOException, PhpConfigScript.ScriptParseException {

    // Shared base for the upload and delete tasks. It stores the boolean result of doRun in
    // mySuccess, shows no balloons and keeps only error output in myError, so the caller reads
    // both Refs after run returns.
    abstract class MyTask extends TransferTask.ListBased {

      private final Ref<Boolean> mySuccess;
      private final Ref<String> myError;

      public MyTask(String title, boolean connectOnInitialize, Object projectOrComponent, PublishConfig publishConfig, WebServerConfig server, Ref<Boolean> success, Ref<String> error) {
        super(projectOrComponent, true, server, publishConfig, title, false, false, connectOnInitialize, DeploymentRevisionTracker.DEAF);
        mySuccess = success;
        myError = error;
      }

      @Override
      public void run(@NotNull ProgressIndicator p) {
        mySuccess.set(doRun(p));
      }

      @Override
      protected void showBalloon(MessageType messageType, String fullMessage, boolean guaranteeUserSeeThis) {
      }

      @Override
      protected void print(String text, ConsoleViewContentType contentType) {
        if (contentType == ConsoleViewContentType.ERROR_OUTPUT) {
          // Each error text replaces the previous one, so myError holds the last error printed.
          myError.set(text);
        }
      }

      @Override
      protected boolean canChangeProgressText() {
        return false;
      }

      @Override
      protected boolean isTolerateSetPermissionsErrors() {
        return true;
      }
    }

    LOG.assertTrue(!ApplicationManager.getApplication().isDispatchThread());
    final ProgressIndicator pi = ProgressManager.getInstance().getProgressIndicator();
    // One PublishConfig serves both tasks: it overwrites an existing file, stops at the first
    // error and sets permissions 0777, and MyTask tolerates errors when setting permissions.
    final PublishConfig publishConfig = new PublishConfig(null, UltimateVerifier.getInstance());
    publishConfig.setOverwriteAll(true);
    publishConfig.setStopOnFirstError(true);
    publishConfig.setFilePermissions(0777);

    final Ref<Boolean> success = new Ref<Boolean>();
    final Ref<String> error = new Ref<String>();
    // Filled during the upload and read by the outer finally, so the hidden path is removed only
    // if the upload got far enough to register it.
    final Ref<String> scriptPath = new Ref<String>();

    try {
      new MyTask(PhpBundle.message("uploading.script"), true, projectOrComponent, publishConfig, server, success, error) {

        @Override
        protected ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException {
          final FileObject scriptFolder = context.findRemoteFile(serverPath, true);
          final FileObject scriptFile = scriptFolder.resolveFile(scriptFileName, NameScope.CHILD);
          scriptPath.set(server.getPresentablePath(scriptFile));
          WebServerToolWindowFactory.getInstance().addHiddenPath(server, scriptPath.get());
          final TransferOperation.CreateRemoteFile op = new TransferOperation.CreateRemoteFile(script.getScriptText(), scriptFile);
          return new ResultWithErrors(Collections.<TransferOperation>singletonList(op), new DeploymentPathUtils.ErrorsAndExclusions());
        }
      }.run(pi);

      // A failed upload over a protocol-based connection with no stored password returns null
      // without an exception and without running the delete task; the outer finally still removes
      // the hidden path.
      if (!success.get() && server.getFileTransferConfig().getAccessType().isProtocolBased() && !PublishUtils.hasPassword(false, server.getFileTransferConfig())) {
        return null;
      }

      try {
        if (pi != null) pi.checkCanceled();
        // Any other upload failure throws UploadException with the last error text, and the delete
        // task in the finally below still runs.
        if (!success.get()) {
          throw new UploadException(error.get());
        }

        if (pi != null) pi.setText(PhpBundle.message("executing.script"));
        String scriptUrl = scriptFileName;
        // With scriptFileName info.php and query a=1 the relative URL becomes info.php?a=1, which
        // is joined to webPath and then to the server URL.
        if (query != null) scriptUrl += "?" + query;
        final String url = DeploymentPathUtils.joinWebPath(server.getUrl(), DeploymentPathUtils.join(webPath, scriptUrl));

        final String s = PublishUtils.fetchUrl(url);
        T result = script.parseScriptOutput(s);
        if (pi != null) pi.checkCanceled();
        return result;
      }
      finally {
        // The delete task runs whether the fetch, the parse or a cancellation check succeeded or
        // threw.
        new MyTask(PhpBundle.message("deleting.script"), false, projectOrComponent, publishConfig, server, success, error) {

          @Override
          protected ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException {
            final FileObject scriptFolder = context.findRemoteFile(serverPath, true);
            final TransferOperation.Delete op = new TransferOperation.Delete(scriptFolder.resolveFile(scriptFileName, NameScope.CHILD),
                    false, true);
            return new ResultWithErrors(Collections.<TransferOperation>singletonList(op), new DeploymentPathUtils.ErrorsAndExclusions());
          }
        }.run(pi);
      }
    } finally {
      if (!scriptPath.isNull()) {
        WebServerToolWindowFactory.getInstance().removeHiddenPath(server, scriptPath.get());
      }
    }
  }
}
