// Stand-in for the host's OSProcessManager.
package com.intellij.execution.process;

import org.jetbrains.annotations.NotNull;

public class OSProcessManager {
  private static final OSProcessManager ourInstance = new OSProcessManager();

  public static OSProcessManager getInstance() {
    return ourInstance;
  }

  /** Ends the process and its children; false when it was not alive. */
  public boolean killProcessTree(@NotNull Process process) {
    if (!process.isAlive()) return false;
    process.descendants().forEach(ProcessHandle::destroyForcibly);
    process.destroyForcibly();
    return true;
  }
}
