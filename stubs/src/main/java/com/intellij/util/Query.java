// Stand-in for the host's Query.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public interface Query<T> extends Iterable<T> {
  @NotNull Collection<T> findAll();

  default boolean forEach(@NotNull Processor<? super T> consumer) {
    for (T t : findAll()) {
      if (!consumer.process(t)) return false;
    }
    return true;
  }

  @Override
  default java.util.@NotNull Iterator<T> iterator() {
    return findAll().iterator();
  }
}
