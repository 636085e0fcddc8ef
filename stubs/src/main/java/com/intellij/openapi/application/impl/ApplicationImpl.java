// Stand-in for the host's application: services registered in the descriptors, created on first request.
package com.intellij.openapi.application.impl;

import org.jetbrains.annotations.NotNull;
import com.intellij.util.messages.MessageBus;
import com.intellij.openapi.application.Application;
import com.intellij.serviceContainer.ComponentManagerImpl;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;

public class ApplicationImpl extends ComponentManagerImpl implements Application, com.intellij.openapi.application.ex.ApplicationEx {
  private final com.intellij.util.messages.MessageBus myMessageBus = new com.intellij.util.messages.MessageBus();

  public ApplicationImpl() {
    // The host's own application services.
    registerService("com.intellij.openapi.project.ProjectManager", "com.intellij.openapi.project.ex.ProjectManagerEx");
    registerService("com.intellij.openapi.client.ClientSessionsManager", "com.intellij.openapi.client.ClientSessionsManager");
    registerService("com.intellij.indexing.shared.download.SharedIndexDownloadService", "com.intellij.indexing.shared.download.SharedIndexDownloadService");
  }

  @Override
  public @org.jetbrains.annotations.NotNull com.intellij.util.messages.MessageBus getMessageBus() {
    return myMessageBus;
  }

  @Override
  public boolean isHeadlessEnvironment() {
    return GraphicsEnvironment.isHeadless();
  }

  @Override
  public void invokeLater(Runnable runnable) {
    EventQueue.invokeLater(runnable);
  }

  @Override
  public void invokeAndWait(Runnable runnable) {
    if (EventQueue.isDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      EventQueue.invokeAndWait(runnable);
    }
    catch (InterruptedException | InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void exit(boolean force, boolean exitConfirmed, boolean restart) {
    // All three flags are ignored here, and the process ends at once with status 0, with none of
    // the host's confirmation, disposal or restart.
    System.exit(0);
  }
}
