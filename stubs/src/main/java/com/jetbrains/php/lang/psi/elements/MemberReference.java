// Stand-in for the host's MemberReference.
package com.jetbrains.php.lang.psi.elements;

import java.util.Collection;
import org.jetbrains.annotations.NotNull;
import com.intellij.lang.ASTNode;

public interface MemberReference extends PhpReference {
  ASTNode getNameNode();

  PhpPsiElement getClassReference();

  boolean isStatic();

  @NotNull Collection<PhpClass> resolveClassesAndInterfaces(boolean classesOnly);
}
