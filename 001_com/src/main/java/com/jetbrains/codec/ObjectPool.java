package com.jetbrains.codec;

import java.util.ArrayDeque;
import java.util.function.Function;

// Keeps up to capacity made objects for reuse; watch hands one out, its Builder gives it back.
public class ObjectPool<T> {
  private final int capacity;
  private final long key;
  private final Function<Long, T> factory;
  private final ArrayDeque<T> idle = new ArrayDeque<>();

  public ObjectPool(int capacity, long key, Function<Long, T> factory) {
    this.capacity = capacity;
    this.key = key;
    this.factory = factory;
  }

  public synchronized Builder<T> watch(long key) {
    T item = idle.poll();
    // Reuses the most recently released item; when none is idle, the factory makes one with the
    // key the pool was made with.
    return new Builder<>(this, item != null ? item : factory.apply(this.key));
  }

  synchronized void release(T item) {
    // Items beyond capacity are dropped, so at most capacity stay idle; capacity 0 keeps none.
    if (idle.size() < capacity) idle.push(item);
  }
}
