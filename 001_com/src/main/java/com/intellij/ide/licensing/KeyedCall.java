package com.intellij.ide.licensing;

// A call made for one named string value, and the value it found.
public class KeyedCall {
  private final String name;
  private final Invocation invocation;
  /**
   * Not final and not set by the constructor, so it stays null until a value is stored.
   */
  private String value;

  public KeyedCall(String name, Invocation invocation, long key) {
    this.name = name;
    this.invocation = invocation;
  }
}
