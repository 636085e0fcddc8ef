package com.intellij.common.control.errors;

// A failure carried through code that declares none.
public class WrappedThrowable extends RuntimeException {
  /**
   * Unchecked, so it can pass through lambdas and callbacks that declare no checked exceptions.
   */
  public WrappedThrowable(String message) {
    super(message);
  }
}
