// Stand-in for the host's PsiModificationTracker.
package com.intellij.psi.util;

public interface PsiModificationTracker {
  long getModificationCount();

  /** The key of values that depend on any PSI change. */
  Object MODIFICATION_COUNT = "PsiModificationTracker.MODIFICATION_COUNT";
}
