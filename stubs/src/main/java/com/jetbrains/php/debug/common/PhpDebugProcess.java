// Stand-in for the host's PhpDebugProcess.
package com.jetbrains.php.debug.common;

public abstract class PhpDebugProcess {
  public interface PathMappingsChangedCallback {
    void pathMappingsChanged();
  }
}
