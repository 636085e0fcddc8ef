// Stand-in for the host's DummyHolderFactory.
package com.intellij.psi.impl.source;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DummyHolderFactory {
  public static @NotNull DummyHolder createHolder(@NotNull PsiManager manager, @Nullable PsiElement context) {
    return new DummyHolder(manager, context);
  }
}
