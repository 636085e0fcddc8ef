// Stand-in for the host's Ref: a mutable holder.
package com.intellij.openapi.util;

public class Ref<T> {
  private T value;

  public Ref() {
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }

  public boolean isNull() {
    return get() == null;
  }
}
