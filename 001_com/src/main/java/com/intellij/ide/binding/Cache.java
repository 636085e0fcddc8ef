package com.intellij.ide.binding;

// A value of a settings card option; also holds the counter the card code branches on.
public class Cache<T> {
  /**
   * Nothing in this class assigns counter, so next and peek both return 0; next does not advance
   * it.
   */
  private static int counter;

  public static int next() { return counter; }

  public static int peek() { return counter; }
}
