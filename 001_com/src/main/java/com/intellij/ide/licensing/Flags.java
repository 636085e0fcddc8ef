package com.intellij.ide.licensing;

// A product's entry among the forwarded licence reporters, and the flag their code branches on.
public class Flags {
  /**
   * Every accessor below reads this one static field, so they always return the same value.
   */
  private static int mode;

  public static int strictMode() { return mode; }

  public static int customMode() { return mode; }

  public static int mode() { return mode; }

  public static int state() { return mode; }
}
