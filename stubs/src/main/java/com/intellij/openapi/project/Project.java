// Stand-in for the host's Project.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.util.messages.MessageBus;

public interface Project extends ComponentManager, com.intellij.openapi.Disposable {
  @NotNull String getName();

  @Nullable String getBasePath();

  default boolean isDisposed() {
    return false;
  }

  @Override
  default void dispose() {
  }

  /** The base folder as a virtual file, null when there is none on disk. */
  default @Nullable VirtualFile getBaseDir() {
    String path = getBasePath();
    return path == null ? null : LocalFileSystem.getInstance().findFileByPath(path);
  }

  default boolean isDefault() {
    return false;
  }

  default @NotNull MessageBus getMessageBus() {
    throw new UnsupportedOperationException("No message bus in " + getName());
  }
}
