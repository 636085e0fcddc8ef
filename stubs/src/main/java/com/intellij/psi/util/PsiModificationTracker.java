// Stand-in for the host's PsiModificationTracker.
package com.intellij.psi.util;

public interface PsiModificationTracker {
  long getModificationCount();
}
