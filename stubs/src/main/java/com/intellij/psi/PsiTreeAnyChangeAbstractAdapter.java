// Stand-in for the host's PsiTreeAnyChangeAbstractAdapter.
package com.intellij.psi;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike the platform adapter, nothing here calls onChange on tree changes.
 */
public abstract class PsiTreeAnyChangeAbstractAdapter implements PsiTreeChangeListener {
  protected abstract void onChange(@Nullable PsiFile file);
}
