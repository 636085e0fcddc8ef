// Stand-in for the host's TransferTask: a transfer to a deployment server; local and mounted folders are written directly, no connection is opened to others.
package com.jetbrains.plugins.webDeployment;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.ui.MessageType;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.impl.DefaultFileSystemManager;
import org.apache.commons.vfs.provider.local.DefaultLocalFileProvider;

import java.io.File;

import java.util.List;

public abstract class TransferTask {
  public abstract void run(ProgressIndicator indicator);

  public abstract static class ListBased extends TransferTask {
    private final WebServerConfig myServer;

    protected ListBased(Object projectOrComponent, boolean modal, WebServerConfig server, PublishConfig publishConfig, String title,
                        boolean showBalloons, boolean showConsole, boolean connectOnInitialize, DeploymentRevisionTracker tracker) {
      myServer = server;
    }

    /**
     * Runs the operations on a local or mounted server's folders, where a remote path is a path of this machine; a server
     * reached over a protocol needs a connection, which the stand-in does not open, so the task fails.
     */
    protected boolean doRun(ProgressIndicator indicator) {
      if (myServer.getFileTransferConfig().getAccessType().isProtocolBased()) {
        print("No connection to the deployment server", ConsoleViewContentType.ERROR_OUTPUT);
        return false;
      }
      try {
        DefaultFileSystemManager files = new DefaultFileSystemManager();
        files.addProvider("file", new DefaultLocalFileProvider());
        files.init();
        try {
          for (TransferOperation operation : buildOperationsList((path, createIfNeeded) -> {
            FileObject file = files.resolveFile(new File(path.path).getAbsoluteFile().toURI().toString());
            if (createIfNeeded) file.createFolder();
            return file;
          }).operations) {
            operation.run();
          }
        }
        finally {
          files.close();
        }
        return true;
      }
      catch (FileSystemException e) {
        print(e.getMessage(), ConsoleViewContentType.ERROR_OUTPUT);
        return false;
      }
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
      public final List<TransferOperation> operations;
      public final DeploymentPathUtils.ErrorsAndExclusions errors;

      public ResultWithErrors(List<TransferOperation> operations, DeploymentPathUtils.ErrorsAndExclusions errors) {
        this.operations = operations;
        this.errors = errors;
      }
    }
  }
}
