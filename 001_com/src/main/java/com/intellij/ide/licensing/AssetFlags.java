package com.intellij.ide.licensing;

// The base of the licence managers; holds the flag their code branches on.
public abstract class AssetFlags {
  private static int flag;

  public static int primaryFlag() { return flag; }

  public static int secondaryFlag() { return flag; }

  public static int controlFlag() { return flag; }

  public static int secondaryControlFlag() { return flag; }
}
