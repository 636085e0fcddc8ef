// Stand-in for the host's Processor: visits values until it answers false.
package com.intellij.util;

@FunctionalInterface
public interface Processor<T> {
  boolean process(T t);
}
