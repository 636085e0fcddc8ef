package com.intellij.ide.binding;

// Holds the flag the licence dialog card code branches on.
public final class Guard {
  private static int flag;

  /**
   * All four getters read the same field, which nothing here assigns, so each returns 0.
   */
  public static int state() { return flag; }

  public static int enter() { return flag; }

  public static int primaryFlag() { return flag; }

  public static int secondaryFlag() { return flag; }
}
