// Stand-in for the host's PsiTreeChangeListener.
package com.intellij.psi;

public interface PsiTreeChangeListener {
}
