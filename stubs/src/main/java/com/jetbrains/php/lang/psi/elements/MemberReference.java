// Stand-in for the host's MemberReference.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.lang.ASTNode;

public interface MemberReference extends PhpReference {
  ASTNode getNameNode();

  PhpPsiElement getClassReference();
}
