// Stand-in for the host's NullableFunction.
package com.intellij.util;

@FunctionalInterface
public interface NullableFunction<P, R> extends Function<P, R> {
}
