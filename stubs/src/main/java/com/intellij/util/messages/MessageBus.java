// Stand-in for the host's MessageBus: subscribers per topic, called in order by a publisher proxy.
// A topic is known by its listener interface, as declared listeners name it.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import org.jetbrains.annotations.NotNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
  private final Map<Class<?>, List<Object>> mySubscribers = new ConcurrentHashMap<>();

  public @NotNull MessageBusConnection connect() {
    return new MessageBusConnection(this);
  }

  public @NotNull MessageBusConnection connect(@NotNull Disposable parentDisposable) {
    MessageBusConnection connection = new MessageBusConnection(this);
    Disposer.register(parentDisposable, connection);
    return connection;
  }

  <L> void subscribe(@NotNull Topic<L> topic, @NotNull L handler) {
    // Keyed by listener class, so two topics of one interface share subscribers; the host keys by
    // topic.
    mySubscribers.computeIfAbsent(topic.getListenerClass(), t -> new CopyOnWriteArrayList<>()).add(handler);
  }

  void unsubscribe(@NotNull Object handler) {
    for (List<Object> handlers : mySubscribers.values()) handlers.remove(handler);
  }

  public <L> @NotNull L syncPublisher(@NotNull Topic<L> topic) {
    Class<L> listenerClass = topic.getListenerClass();
    return listenerClass.cast(Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object handler : mySubscribers.getOrDefault(listenerClass, List.of())) {
        try {
          method.invoke(handler, args);
        }
        catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
      return null;
    }));
  }
}
