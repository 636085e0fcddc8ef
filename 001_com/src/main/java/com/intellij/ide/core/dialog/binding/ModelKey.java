package com.intellij.ide.core.dialog.binding;

// A key of a licence dialog model value, and the flag the model code branches on.
public final class ModelKey {
  private static int flag;

  /**
   * Both getters read one field that nothing here assigns, so each returns 0.
   */
  public static int controlFlag() { return flag; }

  public static int branchFlag() { return flag; }
}
