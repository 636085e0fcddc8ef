// Stand-in for the host's FieldImpl: a field or class constant read from its tree, and the collecting of the fields declared in a scope.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.elements.ClassReference;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpTypeDeclaration;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.PhpNamedStub;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;

public class FieldImpl extends PhpNamedElementImpl<PhpNamedStub> implements Field {
  public FieldImpl(@NotNull ASTNode node) {
    super(node);
  }

  public static @NotNull Collection<Field> collectFieldDeclarations(@NotNull PhpPsiElement scope) {
    return PsiTreeUtil.findChildrenOfType(scope, Field.class);
  }

  @Override
  public boolean isConstant() {
    return getNode().getElementType() == PhpElementTypes.CLASS_CONSTANT;
  }

  @Override
  public @NotNull String getName() {
    String name = super.getName();
    return name == null ? "" : name;
  }

  /** The types written in the field or in the declaration it stands in (e.g. ?int gives \int and \null). */
  @Override
  public @NotNull PhpType getDeclaredType() {
    PhpTypeDeclaration declaration = PsiTreeUtil.getChildOfType(this, PhpTypeDeclaration.class);
    if (declaration == null) declaration = PsiTreeUtil.getChildOfType(getParent(), PhpTypeDeclaration.class);
    PhpType type = new PhpType();
    if (declaration == null) return type;
    for (ClassReference reference : PsiTreeUtil.findChildrenOfType(declaration, ClassReference.class)) type.add(reference.getFQN());
    if (declaration.getText().startsWith("?")) type.add(PhpType.NULL);
    return type;
  }

  @Override
  public @Nullable PsiElement getDefaultValue() {
    return getFirstPsiChild();
  }

  @Override
  public PhpClass getContainingClass() {
    return PsiTreeUtil.getParentOfType(this, PhpClass.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PhpElementVisitor phpVisitor) phpVisitor.visitPhpField(this); else visitor.visitElement(this);
  }
}
