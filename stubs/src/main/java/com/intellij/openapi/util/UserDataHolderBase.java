// Stand-in for the host's UserDataHolderBase: user data kept in a map.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserDataHolderBase implements UserDataHolder {
  private final Map<Key<?>, Object> myUserData = new ConcurrentHashMap<>();

  @Override
  @SuppressWarnings("unchecked")
  public <T> @Nullable T getUserData(@NotNull Key<T> key) {
    return (T)myUserData.get(key);
  }

  @Override
  public <T> void putUserData(@NotNull Key<T> key, @Nullable T value) {
    if (value == null) myUserData.remove(key);
    else myUserData.put(key, value);
  }

  /** Sets the value only where the old one is still there; null stands for no value. */
  public <T> boolean replace(@NotNull Key<T> key, @Nullable T oldValue, @Nullable T newValue) {
    if (oldValue == null) return newValue == null ? !myUserData.containsKey(key) : myUserData.putIfAbsent(key, newValue) == null;
    return newValue == null ? myUserData.remove(key, oldValue) : myUserData.replace(key, oldValue, newValue);
  }
}
