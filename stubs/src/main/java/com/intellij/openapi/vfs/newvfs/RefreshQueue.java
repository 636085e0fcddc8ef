// Stand-in for the host's RefreshQueue: the stand-in file system reads the disk each time, so a refresh has nothing to do but finish.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RefreshQueue {
  private static final RefreshQueue ourInstance = new RefreshQueue();

  public static RefreshQueue getInstance() {
    return ourInstance;
  }

  /**
   * The runnable runs at once on the calling thread, even when async is true.
   */
  public void refresh(boolean async, boolean recursive, @Nullable Runnable finishRunnable, @Nullable ModalityState state, VirtualFile @NotNull ... files) {
    if (finishRunnable != null) finishRunnable.run();
  }
}
