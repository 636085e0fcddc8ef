// Stand-in for the host's MessageBusConnection: its subscriptions end when it is disposed.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class MessageBusConnection implements Disposable {
  private final MessageBus myBus;
  private final List<Object> myHandlers = new ArrayList<>();

  MessageBusConnection(@NotNull MessageBus bus) {
    myBus = bus;
  }

  public <L> void subscribe(@NotNull Topic<L> topic, @NotNull L handler) {
    myHandlers.add(handler);
    myBus.subscribe(topic, handler);
  }

  @Override
  public void dispose() {
    // Also drops that handler's subscriptions made through other connections, unlike the host's.
    for (Object handler : myHandlers) myBus.unsubscribe(handler);
    myHandlers.clear();
  }
}
