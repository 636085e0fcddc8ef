// Stand-in for the host's CachedValue.
package com.intellij.psi.util;

public interface CachedValue<T> {
  T getValue();

  CachedValueProvider<T> getValueProvider();
}
