// Stand-in for the host's PhpClassImpl: a class, interface, trait or enum read from its tree; inherited members need the index, so only its own are known.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamespace;
import com.jetbrains.php.lang.psi.stubs.PhpNamedStub;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PhpClassImpl extends PhpNamedElementImpl<PhpNamedStub> implements PhpClass {
  public PhpClassImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @NotNull String getName() {
    String name = super.getName();
    return name == null ? "" : name;
  }

  @Override
  public @NotNull String getFQN() {
    PhpNamespace namespace = PsiTreeUtil.getParentOfType(this, PhpNamespace.class);
    return (namespace == null ? "" : namespace.getFQN()) + "\\" + getName();
  }

  @Override
  public Method[] getOwnMethods() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, Method.class).toArray(Method.EMPTY_ARRAY);
  }

  @Override
  public Field[] getOwnFields() {
    List<Field> fields = new ArrayList<>();
    for (var declaration : getChildren()) fields.addAll(PsiTreeUtil.getChildrenOfTypeAsList(declaration, Field.class));
    return fields.toArray(new Field[0]);
  }

  @Override
  public @NotNull Collection<Field> getFields() {
    return List.of(getOwnFields());
  }

  @Override
  public @Nullable Method getConstructor() {
    return getOwnConstructor();
  }

  /** __construct, or else in a class outside a namespace a method named after the class (the old style). */
  @Override
  public @Nullable Method getOwnConstructor() {
    Method constructor = findMethodByName("__construct");
    if (constructor != null || isTrait() || PsiTreeUtil.getParentOfType(this, PhpNamespace.class) != null) return constructor;
    return findMethodByName(getName());
  }

  @Override
  public boolean isTrait() {
    return getNode().findChildByType(com.jetbrains.php.lang.lexer.PhpLexer.keyword("trait")) != null;
  }

  @Override
  public @Nullable Field findFieldByName(@Nullable CharSequence name, boolean findConstant) {
    return findOwnFieldByName(name, findConstant);
  }

  @Override
  public @Nullable Method findMethodByName(@Nullable CharSequence name) {
    for (Method method : getOwnMethods()) {
      if (PhpLangUtil.equalsMethodNames(method.getName(), name)) return method;
    }
    return null;
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PhpElementVisitor phpVisitor) phpVisitor.visitPhpClass(this); else visitor.visitElement(this);
  }
}
