// Stand-in for the host's project: a name, a base path and its services.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.project.Project;
import com.intellij.serviceContainer.ComponentManagerImpl;
import com.intellij.util.messages.MessageBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectImpl extends ComponentManagerImpl implements Project {
  private final String myName;
  private final String myBasePath;
  private final MessageBus myMessageBus = new MessageBus();

  /**
   * Registers one service by hand; the platform loads project services from plugin descriptors.
   */
  public ProjectImpl(@NotNull String name, @Nullable String basePath) {
    myName = name;
    myBasePath = basePath;
    // The host's own project services.
    registerService("com.jetbrains.php.composer.actions.update.ComposerUpdateAvailabilityService", "com.jetbrains.php.composer.actions.update.ComposerUpdateAvailabilityService");
  }

  @Override
  public @NotNull MessageBus getMessageBus() {
    return myMessageBus;
  }

  @Override
  public @NotNull String getName() {
    return myName;
  }

  @Override
  public @Nullable String getBasePath() {
    return myBasePath;
  }
}
