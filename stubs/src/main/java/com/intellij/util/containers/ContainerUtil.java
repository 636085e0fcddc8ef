// Stand-in for the host's ContainerUtil.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ContainerUtil {
  public static <T> @Nullable T getFirstItem(@Nullable Collection<? extends T> items) {
    if (items == null || items.isEmpty()) return null;
    Iterator<? extends T> iterator = items.iterator();
    return iterator.next();
  }

  public static <T> @Nullable T getLastItem(@Nullable List<? extends T> items) {
    return items == null || items.isEmpty() ? null : items.get(items.size() - 1);
  }

  public static <T> boolean exists(@NotNull Iterable<? extends T> iterable, @NotNull Condition<? super T> condition) {
    return find(iterable, condition) != null;
  }

  public static <T> @Nullable T find(@NotNull Iterable<? extends T> iterable, @NotNull Condition<? super T> condition) {
    for (T t : iterable) {
      if (condition.value(t)) return t;
    }
    return null;
  }

  public static <T> @NotNull List<T> filter(@NotNull Iterable<? extends T> iterable, @NotNull Condition<? super T> condition) {
    List<T> result = new ArrayList<>();
    for (T t : iterable) {
      if (condition.value(t)) result.add(t);
    }
    return result;
  }

  public static <T> @NotNull Set<T> union(@NotNull Collection<? extends T> a, @NotNull Collection<? extends T> b) {
    Set<T> result = new LinkedHashSet<>(a);
    result.addAll(b);
    return result;
  }

  public static <T> @NotNull List<T> newArrayList() {
    return new ArrayList<>();
  }

  public static <T> boolean intersects(@NotNull Collection<? extends T> a, @NotNull Collection<? extends T> b) {
    for (T t : a) {
      if (b.contains(t)) return true;
    }
    return false;
  }

  public static <T> @NotNull List<T> filter(T @NotNull [] array, @NotNull Condition<? super T> condition) {
    return filter(java.util.Arrays.asList(array), condition);
  }

  public static <T, V> @NotNull List<V> map(@NotNull Iterable<? extends T> iterable, @NotNull com.intellij.util.Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>();
    for (T t : iterable) result.add(mapping.fun(t));
    return result;
  }

  @SafeVarargs
  public static <T> @NotNull List<T> list(T @NotNull ... items) {
    return java.util.Arrays.asList(items);
  }

  public static <T> boolean isEmpty(@Nullable Collection<? extends T> collection) {
    return collection == null || collection.isEmpty();
  }
}
