// Stand-in for the host's application: services registered in the descriptors, created on first request.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Computable;
import com.intellij.serviceContainer.ComponentManagerImpl;
import com.intellij.util.messages.MessageBus;
import org.jetbrains.annotations.NotNull;

import javax.swing.SwingUtilities;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ApplicationImpl extends ComponentManagerImpl implements Application {
  private final ExecutorService myPool = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "ApplicationImpl pooled thread");
    thread.setDaemon(true);
    return thread;
  });
  private final MessageBus myMessageBus = new MessageBus();

  @Override
  public <T> T runReadAction(@NotNull Computable<T> computation) {
    return computation.compute();
  }

  @Override
  public void invokeLater(@NotNull Runnable runnable, @NotNull ModalityState state) {
    SwingUtilities.invokeLater(runnable);
  }

  @Override
  public @NotNull Future<?> executeOnPooledThread(@NotNull Runnable action) {
    return myPool.submit(action);
  }

  @Override
  public @NotNull MessageBus getMessageBus() {
    return myMessageBus;
  }
}
