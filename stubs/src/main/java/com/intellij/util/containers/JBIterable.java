// Stand-in for the host's JBIterable: a lazily filtered iterable.
package com.intellij.util.containers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class JBIterable<E> implements Iterable<E> {
  private final Iterable<E> myIterable;

  protected JBIterable(@NotNull Iterable<E> iterable) {
    myIterable = iterable;
  }

  public static <E> @NotNull JBIterable<E> from(@NotNull Iterable<E> iterable) {
    return new JBIterable<>(iterable);
  }

  @Override
  public @NotNull Iterator<E> iterator() {
    return myIterable.iterator();
  }

  private Stream<E> stream() {
    return StreamSupport.stream(myIterable.spliterator(), false);
  }

  public <T> @NotNull JBIterable<T> filter(@NotNull Class<T> type) {
    JBIterable<E> source = this;
    return new JBIterable<>(() -> source.stream().filter(type::isInstance).map(type::cast).iterator());
  }

  public @NotNull JBIterable<E> filter(@NotNull com.intellij.openapi.util.Condition<? super E> condition) {
    JBIterable<E> source = this;
    return new JBIterable<>(() -> source.stream().filter(condition::value).iterator());
  }

  public @NotNull JBIterable<E> skip(int count) {
    JBIterable<E> source = this;
    return new JBIterable<>(() -> source.stream().skip(count).iterator());
  }

  public @Nullable E find(@NotNull com.intellij.openapi.util.Condition<? super E> condition) {
    return filter(condition).first();
  }

  public @Nullable E first() {
    Iterator<E> iterator = iterator();
    return iterator.hasNext() ? iterator.next() : null;
  }
}
