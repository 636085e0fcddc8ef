// Stand-in for the host's VFilePropertyChangeEvent: a property of a file changed from one value to another.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public class VFilePropertyChangeEvent extends VFileEvent {
  private final VirtualFile myFile;

  /**
   * The property name and both values are dropped; the platform keeps them.
   */
  public VFilePropertyChangeEvent(Object requestor, @NotNull VirtualFile file, @NotNull String propertyName, Object oldValue, Object newValue) {
    myFile = file;
  }

  @Override
  public @NotNull String getPath() {
    return myFile.getPath();
  }
}
