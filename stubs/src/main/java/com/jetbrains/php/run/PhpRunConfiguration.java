// Stand-in for the host's PhpRunConfiguration: a PHP run configuration with its settings and copyable user data.
package com.jetbrains.php.run;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PhpRunConfiguration<T> extends UserDataHolderBase {
  private final Map<Key<?>, Object> myCopyableUserData = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public <V> V getCopyableUserData(Key<V> key) {
    return (V)myCopyableUserData.get(key);
  }

  public <V> void putCopyableUserData(Key<V> key, V value) {
    if (value == null) myCopyableUserData.remove(key);
    else myCopyableUserData.put(key, value);
  }
}
