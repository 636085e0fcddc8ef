package com.jetbrains.codec;

// An object leased from an ObjectPool until it is freed.
public class Builder<T> {
  private final ObjectPool<T> pool;
  private T item;

  Builder(ObjectPool<T> pool, T item) {
    this.pool = pool;
    this.item = item;
  }

  public T get(long key) { return item; }

  /**
   * Returns the item once: later calls find null and do nothing, so the pool never gets it twice.
   * get returns null after this.
   */
  public void free(long key) {
    if (item != null) pool.release(item);
    item = null;
  }
}
