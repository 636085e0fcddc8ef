// Stand-in for the host's Function.
package com.intellij.util;

@FunctionalInterface
public interface Function<P, R> {
  R fun(P p);
}
