// Stand-in for the host's TransferOperation: one step of a transfer to a deployment server.
package com.jetbrains.plugins.webDeployment;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.Selectors;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public abstract class TransferOperation {
  /** Does the step on the server's files. */
  public abstract void run() throws FileSystemException;

  public static class CreateRemoteFile extends TransferOperation {
    public final String text;
    public final FileObject file;

    public CreateRemoteFile(String text, FileObject file) {
      this.text = text;
      this.file = file;
    }

    @Override
    public void run() throws FileSystemException {
      try (OutputStream out = file.getContent().getOutputStream()) {
        out.write(text.getBytes(StandardCharsets.UTF_8));
      }
      catch (java.io.IOException e) {
        throw new FileSystemException(e);
      }
    }
  }

  public static class Delete extends TransferOperation {
    public final FileObject file;

    private final boolean myRecursive;
    private final boolean myQuiet;

    public Delete(FileObject file, boolean recursive, boolean quiet) {
      this.file = file;
      myRecursive = recursive;
      myQuiet = quiet;
    }

    /** Deletes the file, and the folder's content when recursive; a quiet delete does not fail. */
    @Override
    public void run() throws FileSystemException {
      try {
        if (myRecursive) file.delete(Selectors.SELECT_ALL);
        else file.delete();
      }
      catch (FileSystemException e) {
        if (!myQuiet) throw e;
      }
    }
  }
}
