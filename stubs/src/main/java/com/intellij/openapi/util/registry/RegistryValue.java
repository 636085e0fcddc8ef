// Stand-in for the host's RegistryValue: a key read from the system property of the same name.
package com.intellij.openapi.util.registry;

import com.intellij.openapi.Disposable;

public class RegistryValue {
  private final String myKey;

  RegistryValue(String key) {
    myKey = key;
  }

  public int asInteger() {
    return Integer.getInteger(myKey, 0);
  }

  /** A colour written as for {@link java.awt.Color#decode}; the default when unset or unreadable. */
  public java.awt.Color asColor(java.awt.Color defaultValue) {
    String value = System.getProperty(myKey);
    if (value == null) return defaultValue;
    try {
      return java.awt.Color.decode(value);
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public boolean asBoolean() {
    return Boolean.getBoolean(myKey);
  }

  /** System properties are not watched: no change is reported. */
  public void addListener(RegistryValueListener listener, Disposable parent) {
  }
}
