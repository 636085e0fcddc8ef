// Stand-in for the host's Factory.
package com.intellij.openapi.util;

public interface Factory<T> {
  T create();
}
