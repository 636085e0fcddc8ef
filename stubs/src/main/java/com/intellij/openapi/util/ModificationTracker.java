// Stand-in for the host's ModificationTracker.
package com.intellij.openapi.util;

public interface ModificationTracker {
  long getModificationCount();
}
