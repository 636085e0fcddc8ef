// Stand-in for the host's VariableImpl: a variable read from its stub; declarations are not resolved here.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.PhpVariableStub;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.Collections;

public class VariableImpl extends PhpNamedElementImpl<PhpVariableStub> implements Variable {
  public VariableImpl(@NotNull ASTNode node) {
    super(node);
  }

  public VariableImpl(@NotNull PhpVariableStub stub) {
    super(stub, stub.getStubType());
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
    // Always empty in this stub; the PHP plug-in looks up the variable's declarations.
    return Collections.emptyList();
  }
}
