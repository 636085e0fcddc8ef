// Stand-in for the host's PhpNamedElementImpl: a named element read from its stub or its tree.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.IStubElementType;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.PhpNamedStub;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpNamedElementImpl<T extends PhpNamedStub> extends PhpPsiElementImpl<T> implements PhpNamedElement {
  public PhpNamedElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public PhpNamedElementImpl(@NotNull T stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  @Override
  public String getName() {
    if (getStub() != null) return getStub().getName();
    ASTNode nameNode = getNameNode();
    return nameNode != null ? com.intellij.openapi.util.text.StringUtil.trimStart(nameNode.getText(), "$") : null;
  }

  /** The name token: an identifier, or else a $variable (a parameter's or a variable's), whose name is without its $. */
  @Override
  public @Nullable ASTNode getNameNode() {
    ASTNode node = getNode();
    ASTNode name = node == null ? null : node.findChildByType(PhpTokenTypes.IDENTIFIER);
    return name != null || node == null ? name : node.findChildByType(PhpTokenTypes.VARIABLE);
  }

  @Override
  public @NotNull String getFQN() {
    // The stub always puts a single backslash before the bare name, so a namespaced element gets
    // no namespace part here, unlike the PHP plug-in, whose FQN includes the namespace.
    return "\\" + getName();
  }

  @Override
  public @Nullable PhpDocComment getDocComment() {
    return PhpPsiUtil.getDocCommentFor(this);
  }

  @Override
  public @NotNull PhpType getType() {
    PhpType type = getStub() != null ? getStub().getType() : null;
    return type != null ? type : PhpType.EMPTY;
  }

  /** The value of the element's first {@code @deprecated} tag. */
  public static @Nullable String getDeprecatedSinceVersion(@NotNull PhpNamedElement psi) {
    PhpDocComment comment = psi.getDocComment();
    PhpDocTag[] tags = comment != null ? comment.getTagElementsByName("@deprecated") : PhpDocTag.EMPTY_ARRAY;
    return tags.length > 0 ? tags[0].getTagValue() : null;
  }
}
