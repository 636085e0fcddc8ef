// Stand-in for the host's SaveAndSyncHandler: only its save task is used here.
package com.intellij.ide;

public abstract class SaveAndSyncHandler {
  public static final class SaveTask {
    public final boolean forceSavingAllSettings;

    public SaveTask(boolean forceSavingAllSettings) {
      this.forceSavingAllSettings = forceSavingAllSettings;
    }
  }
}
