/*
 * Calls the supplier on the first getValue and returns that result afterwards, even a null one. If
 * the supplier throws, made stays false and the next call tries again.
 */
package com.intellij.ide.licensing;

import java.util.function.Supplier;

// A value made on first request and kept.
public class LazyHolder {
  private final Supplier<?> supplier;
  private volatile boolean made;
  private Object value;

  public LazyHolder(Supplier<?> supplier) {
    this.supplier = supplier;
  }

  public synchronized Object getValue() {
    if (!made) {
      value = supplier.get();
      made = true;
    }
    return value;
  }
}
