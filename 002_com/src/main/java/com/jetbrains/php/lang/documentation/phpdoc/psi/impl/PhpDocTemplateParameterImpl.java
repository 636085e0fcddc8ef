/*
 * PSI element of a PhpDoc template parameter. getFQN and getType both go through getName, which
 * reads the first DOC_IDENTIFIER child, and its doc comment is the nearest enclosing
 * PhpDocComment.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.php.lang.documentation.phpdoc.lexer.PhpDocTokenTypes;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A template parameter of a PhpDoc comment; its name is its first identifier.
 */
public class PhpDocTemplateParameterImpl extends PhpDocPsiElementImpl implements PhpDocTemplateParameter {
  public PhpDocTemplateParameterImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Nullable
  @Override
  public ASTNode getNameNode() {
    return getNode().findChildByType(PhpDocTokenTypes.DOC_IDENTIFIER);
  }

  @Override
  public String getName() {
    ASTNode nameNode = getNameNode();
    // With no identifier child the name is empty rather than null, and getFQN returns that same
    // empty string.
    return nameNode != null ? nameNode.getText() : "";
  }

  @NotNull
  @Override
  public String getFQN() {
    return getName();
  }

  @Nullable
  @Override
  public PhpDocComment getDocComment() {
    return PhpPsiUtil.getParentOfClass(this, PhpDocComment.class);
  }

  @NotNull
  @Override
  public PhpType getType() {
    // The type is built from the parameter's own name, such as T for @template T, not from a class
    // it resolves to.
    return PhpType.from(getName());
  }
}
