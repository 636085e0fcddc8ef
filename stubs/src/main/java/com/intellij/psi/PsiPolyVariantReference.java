// Stand-in for the host's PsiPolyVariantReference.
package com.intellij.psi;

import org.jetbrains.annotations.NotNull;

public interface PsiPolyVariantReference extends PsiReference {
  ResolveResult @NotNull [] multiResolve(boolean incompleteCode);
}
