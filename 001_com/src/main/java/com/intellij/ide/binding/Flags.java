package com.intellij.ide.binding;

// Holds the flag the links card code branches on.
public final class Flags {
  private static int flag;

  /**
   * Nothing in this class assigns flag, so get returns 0.
   */
  public static int get() { return flag; }
}
