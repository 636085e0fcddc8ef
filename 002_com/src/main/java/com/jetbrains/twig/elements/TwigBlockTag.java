package com.jetbrains.twig.elements;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.jetbrains.twig.TwigTokenTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * `{% block name %}`: the block's name is the identifier after the tag name.
 */
public class TwigBlockTag extends TwigCompositeElement {
  public TwigBlockTag(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Returns the first IDENTIFIER child, or null for a block with no name. The parser leaves this
   * identifier as a token, not a reference.
   */
  @Nullable
  public String getName() {
    PsiElement identifier = findChildByType(TwigTokenTypes.IDENTIFIER);
    return identifier == null ? null : identifier.getText();
  }
}
