// Stand-in for the host's ContainerUtil.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Factory;
import com.intellij.util.Function;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import java.util.Set;
import java.util.LinkedHashSet;
import java.util.Iterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ContainerUtil {
  @SafeVarargs
  public static @NotNull <T> List<T> list(T @NotNull ... items) {
    return Arrays.asList(items);
  }

  public static @NotNull <T, V> List<V> map(@NotNull Iterable<? extends T> iterable, @NotNull Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>();
    for (T t : iterable) result.add(mapping.fun(t));
    return result;
  }

  public static @NotNull <T, V> List<V> map(T @NotNull [] array, @NotNull Function<? super T, ? extends V> mapping) {
    return map(Arrays.asList(array), mapping);
  }

  public static <T, V> V @NotNull [] map2Array(@NotNull Collection<? extends T> collection, V @NotNull [] to, @NotNull Function<? super T, ? extends V> mapper) {
    return map(collection, mapper).toArray(to);
  }

  public static <T> boolean exists(T @NotNull [] array, @NotNull Condition<? super T> condition) {
    for (T t : array) {
      if (condition.value(t)) return true;
    }
    return false;
  }

  public static <T> @Nullable T find(T @NotNull [] array, @NotNull Condition<? super T> condition) {
    return find(java.util.Arrays.asList(array), condition);
  }

  public static <T> @Nullable T find(@NotNull Iterable<? extends T> iterable, @NotNull Condition<? super T> condition) {
    for (T t : iterable) {
      if (condition.value(t)) return t;
    }
    return null;
  }

  public static <T> @NotNull List<T> concat(@NotNull List<? extends T> a, @NotNull List<? extends T> b) {
    List<T> result = new ArrayList<>(a);
    result.addAll(b);
    return result;
  }

  public static <T, V> @NotNull List<V> filterIsInstance(T @NotNull [] array, @NotNull Class<V> aClass) {
    List<V> result = new ArrayList<>();
    for (T t : array) {
      if (aClass.isInstance(t)) result.add(aClass.cast(t));
    }
    return result;
  }

  public static <T> @NotNull List<T> createLockFreeCopyOnWriteList() {
    return new java.util.concurrent.CopyOnWriteArrayList<>();
  }

  @SafeVarargs
  public static <T> @NotNull ArrayList<T> newArrayList(T @NotNull ... elements) {
    return new ArrayList<>(Arrays.asList(elements));
  }

  public static @NotNull <T> List<T> filter(T @NotNull [] array, @NotNull Condition<? super T> condition) {
    List<T> result = new ArrayList<>();
    for (T t : array) if (condition.value(t)) result.add(t);
    return result;
  }

  public static <K, V> V getOrCreate(@NotNull Map<K, V> map, K key, @NotNull Factory<? extends V> factory) {
    V value = map.get(key);
    if (value == null) {
      value = factory.create();
      map.put(key, value);
    }
    return value;
  }

  public static <T> @NotNull LinkedHashSet<T> newLinkedHashSet(@NotNull Collection<? extends T> elements) {
    return new LinkedHashSet<>(elements);
  }

  public static <T> @Nullable T getFirstItem(@Nullable Collection<? extends T> items) {
    if (items == null || items.isEmpty()) return null;
    Iterator<? extends T> iterator = items.iterator();
    return iterator.next();
  }

  public static <T> boolean exists(@NotNull Iterable<? extends T> iterable, @NotNull Condition<? super T> condition) {
    // A null element that meets the condition gives false here; the host's answers true.
    return find(iterable, condition) != null;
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

  public static <T> boolean intersects(@NotNull Collection<? extends T> a, @NotNull Collection<? extends T> b) {
    for (T t : a) {
      if (b.contains(t)) return true;
    }
    return false;
  }

  public static <T> boolean isEmpty(@Nullable Collection<? extends T> collection) {
    return collection == null || collection.isEmpty();
  }

  @SafeVarargs
  public static <T> @NotNull Set<T> set(T @NotNull ... items) {
    return new java.util.HashSet<>(Arrays.asList(items));
  }

  public static <T, V> @NotNull Set<V> map2Set(@NotNull Collection<? extends T> collection, @NotNull Function<? super T, ? extends V> mapper) {
    return new java.util.HashSet<>(map(collection, mapper));
  }

  public static <K, V> java.util.@NotNull HashMap<K, V> newHashMap() {
    return new java.util.HashMap<>();
  }

  public static <T> @NotNull List<T> newSmartList() {
    return new ArrayList<>();
  }
}
