// Stand-in for the host's Project.
package com.intellij.openapi.project;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.MessageBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Project extends ComponentManager, Disposable {
  @NotNull String getName();

  @Nullable String getBasePath();

  /** The stand-in project holds nothing to release; what is registered under it is disposed through Disposer. */
  @Override
  default void dispose() {
  }

  default boolean isInitialized() {
    return true;
  }

  default boolean isDefault() {
    return false;
  }

  /**
   * Throws here; the host's projects always have a message bus.
   */
  default @NotNull MessageBus getMessageBus() {
    throw new UnsupportedOperationException("No message bus in " + getName());
  }

  /** The base folder as a virtual file, null when there is none on disk. */
  default @Nullable VirtualFile getBaseDir() {
    String path = getBasePath();
    return path == null ? null : LocalFileSystem.getInstance().findFileByPath(path);
  }
}
