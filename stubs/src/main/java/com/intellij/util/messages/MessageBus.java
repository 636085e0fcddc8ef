// Stand-in for the host's MessageBus: a publisher calls every subscriber of its topic.
package com.intellij.util.messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageBus {
  public static final MessageBus APPLICATION = new MessageBus();

  private final Map<Topic<?>, List<Object>> mySubscribers = new ConcurrentHashMap<>();

  public <L> void subscribe(Topic<L> topic, L handler) {
    mySubscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
  }

  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object subscriber : mySubscribers.getOrDefault(topic, List.of())) {
        try {
          method.invoke(subscriber, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    }));
  }
}
