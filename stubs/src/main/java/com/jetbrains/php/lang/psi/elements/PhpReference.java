// Stand-in for the host's PhpReference.
package com.jetbrains.php.lang.psi.elements;

import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import java.util.Collection;
import org.jetbrains.annotations.NotNull;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiPolyVariantReference;
import org.jetbrains.annotations.Nullable;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpReferenceBase;

public interface PhpReference extends PhpReferenceBase, PhpTypedElement, PsiPolyVariantReference {
  String getName();

  @Nullable ASTNode getNameNode();

  @NotNull String getFQN();

  @NotNull String getNamespaceName();

  @NotNull String getImmediateNamespaceName();

  boolean isAbsolute();

  @NotNull Collection<String> getSignatureParts();

  @NotNull Collection<? extends PhpNamedElement> resolveLocal();

  @NotNull PhpType resolveLocalType();

  @NotNull Collection<? extends PhpNamedElement> resolveGlobal(boolean incompleteCode);
}
