// Stand-in for the host's TransferTask: a transfer to a deployment server; the stand-in opens no connection, so no list-based task succeeds.
package com.jetbrains.plugins.webDeployment;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.ui.MessageType;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import org.apache.commons.vfs.FileSystemException;

import java.util.List;

public abstract class TransferTask {
  public abstract void run(ProgressIndicator indicator);

  public abstract static class ListBased extends TransferTask {
    protected ListBased(Object projectOrComponent, boolean modal, WebServerConfig server, PublishConfig publishConfig, String title,
                        boolean showBalloons, boolean showConsole, boolean connectOnInitialize, DeploymentRevisionTracker tracker) {
    }

    /** Runs the operations over the server connection; the stand-in has none, so nothing is done and the task fails. */
    protected boolean doRun(ProgressIndicator indicator) {
      print("No connection to the deployment server", ConsoleViewContentType.ERROR_OUTPUT);
      return false;
    }

    protected abstract ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException;

    protected void showBalloon(MessageType messageType, String fullMessage, boolean guaranteeUserSeeThis) {
    }

    protected void print(String text, ConsoleViewContentType contentType) {
    }

    protected boolean canChangeProgressText() {
      return true;
    }

    protected boolean isTolerateSetPermissionsErrors() {
      return false;
    }

    public static class ResultWithErrors {
      public ResultWithErrors(List<TransferOperation> operations, DeploymentPathUtils.ErrorsAndExclusions errors) {
      }
    }
  }
}
