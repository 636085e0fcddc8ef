// Stand-in for the host's VariableImpl: a variable read from its stub; declarations are not resolved here.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.PhpVariableStub;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.Collections;

public class VariableImpl extends PhpNamedElementImpl<PhpVariableStub> implements Variable {
  public VariableImpl(@NotNull PhpVariableStub stub) {
    super(stub, stub.getStubType());
  }

  public VariableImpl(@NotNull com.intellij.lang.ASTNode node) {
    super(node);
  }

  /** The $name token. */
  @Override
  public @org.jetbrains.annotations.Nullable com.intellij.lang.ASTNode getNameNode() {
    return getNode() == null ? null : getNode().findChildByType(com.jetbrains.php.lang.lexer.PhpTokenTypes.VARIABLE);
  }

  @Override
  public String getName() {
    String name = super.getName();
    return name != null && name.startsWith("$") ? name.substring(1) : name;
  }

  @Override
  public boolean isDeclaration() {
    return getStub() != null;
  }

  @Override
  public @NotNull PhpType getDocType() {
    return PhpType.EMPTY;
  }

  public static @NotNull Collection<PhpNamedElement> collectDeclarations(@NotNull PsiElement variable, boolean strict, String name) {
    return Collections.emptyList();
  }
}
