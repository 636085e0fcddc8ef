// Stand-in for the host's UndoRemoteBehaviorService: its experimental undo switches are off.
package com.intellij.ide.impl;

public final class UndoRemoteBehaviorService {
  public static boolean debugExperimentalFrontendUndo() {
    return false;
  }

  public static boolean isBackendFallbackEnabled() {
    return false;
  }
}
