// Stand-in for the host's Getter.
package com.intellij.openapi.util;

@FunctionalInterface
public interface Getter<A> {
  A get();
}
