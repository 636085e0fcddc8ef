// Stand-in for the host's ScratchRootType.
package com.intellij.ide.scratch;

public final class ScratchRootType extends RootType {
  private static final ScratchRootType INSTANCE = new ScratchRootType();

  private ScratchRootType() {
    super("scratches");
  }

  public static ScratchRootType getInstance() {
    return INSTANCE;
  }
}
