// Stand-in for the host's VirtualFileListener.
package com.intellij.openapi.vfs;

import java.util.EventListener;
import org.jetbrains.annotations.NotNull;

public interface VirtualFileListener extends EventListener {
  default void fileCreated(@NotNull VirtualFileEvent event) {
  }
}
