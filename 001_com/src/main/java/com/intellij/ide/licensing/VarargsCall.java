package com.intellij.ide.licensing;

// A call made for a list of invocations, and the result it collected.
public class VarargsCall {
  private final Invocation[] invocations;
  private final Invocation invocation;
  private Object result;

  public VarargsCall(Invocation[] invocations, Invocation invocation, long key) {
    this.invocations = invocations;
    this.invocation = invocation;
  }

  /**
   * Null until a result is stored, since the constructor does not set it.
   */
  public Object getResult(long key) { return result; }
}
