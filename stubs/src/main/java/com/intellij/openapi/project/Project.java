// Stand-in for the host's Project.
package com.intellij.openapi.project;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ComponentManager;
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

  default boolean isDefault() {
    return false;
  }

  default @NotNull MessageBus getMessageBus() {
    throw new UnsupportedOperationException("No message bus in " + getName());
  }
}
