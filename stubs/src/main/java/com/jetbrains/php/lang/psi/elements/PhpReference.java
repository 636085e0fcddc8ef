// Stand-in for the host's PhpReference.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiPolyVariantReference;
import org.jetbrains.annotations.Nullable;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpReferenceBase;

public interface PhpReference extends PhpReferenceBase, PhpTypedElement, PsiPolyVariantReference {
  String getName();

  boolean isStatic();

  @Nullable ASTNode getNameNode();
}
