// Stand-in for the host's VirtualFileEvent.
package com.intellij.openapi.vfs;

import java.util.EventObject;
import org.jetbrains.annotations.NotNull;

public class VirtualFileEvent extends EventObject {
  private final VirtualFile myFile;
  private final boolean myFromRefresh;

  public VirtualFileEvent(Object requestor, @NotNull VirtualFile file, boolean fromRefresh) {
    super(requestor == null ? file : requestor);
    myFile = file;
    myFromRefresh = fromRefresh;
  }

  public @NotNull VirtualFile getFile() {
    return myFile;
  }

  public boolean isFromRefresh() {
    return myFromRefresh;
  }
}
