// Stand-in for the host's Key: a typed key of user data.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

public class Key<T> {
  private final String myName;

  public Key(@NotNull String name) {
    myName = name;
  }

  public static <T> Key<T> create(@NotNull String name) {
    return new Key<>(name);
  }

  public T get(UserDataHolder holder) {
    return holder == null ? null : holder.getUserData(this);
  }

  @Override
  public String toString() {
    return myName;
  }
}
