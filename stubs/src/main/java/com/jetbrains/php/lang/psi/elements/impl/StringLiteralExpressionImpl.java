// Stand-in for the host's StringLiteralExpressionImpl: a string literal read from its tree.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import org.jetbrains.annotations.NotNull;

public class StringLiteralExpressionImpl extends PhpExpressionImpl implements StringLiteralExpression {
  public StringLiteralExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @NotNull com.jetbrains.php.lang.psi.resolve.types.PhpType getType() {
    return com.jetbrains.php.lang.psi.resolve.types.PhpType.STRING;
  }

  public boolean isHeredoc() {
    return getNode().findChildByType(PhpTokenTypes.HEREDOC_START) != null;
  }

  @Override
  public boolean isSingleQuote() {
    return getText().startsWith("'");
  }

  /** The text between the quotes, or between a heredoc's start and end lines. */
  @Override
  public @NotNull String getContents() {
    ASTNode first = getNode().getFirstChildNode();
    ASTNode last = getNode().getLastChildNode();
    if (first == null) return "";
    if (first == last) return getText().length() < 2 ? "" : getText().substring(1, getText().length() - 1);
    StringBuilder contents = new StringBuilder();
    for (ASTNode child = first.getTreeNext(); child != last; child = child.getTreeNext()) contents.append(child.getText());
    return contents.toString();
  }
}
