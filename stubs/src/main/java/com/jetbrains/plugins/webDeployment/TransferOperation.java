// Stand-in for the host's TransferOperation: one step of a transfer to a deployment server.
package com.jetbrains.plugins.webDeployment;

import org.apache.commons.vfs.FileObject;

public abstract class TransferOperation {
  public static class CreateRemoteFile extends TransferOperation {
    public CreateRemoteFile(String text, FileObject file) {
    }
  }

  public static class Delete extends TransferOperation {
    public Delete(FileObject file, boolean recursive, boolean quiet) {
    }
  }
}
