/*
 * Models a Twig method call as an element that is its own reference, whose name is its first
 * IDENTIFIER child token. Renaming replaces that token, and the reference range is the token's
 * range inside this element.
 */
package com.jetbrains.twig.elements;

import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.twig.TwigTokenTypes;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TwigMethodReference extends TwigPsiReference {
  public TwigMethodReference(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  ResolveCache.PolyVariantResolver<TwigPsiReference> getReferenceResolver() {
    // The resolver always yields nothing, so resolve() returns null and isReferenceTo only
    // succeeds through the base equivalence check.
    return (expression, incompleteCode) -> ResolveResult.EMPTY_ARRAY;
  }

  @Nullable
  @Override
  public String getName() {
    ASTNode identifier = getNode().findChildByType(TwigTokenTypes.IDENTIFIER);
    if (identifier != null) {
      return identifier.getText();
    }
    return null;
  }

  @Override
  public PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    PsiElement identifier = getNameIdentifier();
    if (identifier != null) {
      // Returns the new identifier element; with no identifier the call changes nothing.
      return identifier.replace(TwigElementFactory.createMethodIdentifier(getProject(), name));
    }
    return this;
  }

  @NotNull
  @Override
  public TextRange getRangeInElement() {
    // With no identifier getName is also null, so the base range covers the whole text.
    if (getNameIdentifier() == null) {
      return super.getRangeInElement();
    }
    return getNameIdentifier().getTextRangeInParent();
  }

  @Nullable
  @Override
  public PsiElement getNameIdentifier() {
    ASTNode identifier = getNode().findChildByType(TwigTokenTypes.IDENTIFIER);
    if (identifier != null) {
      return identifier.getPsi();
    }
    return null;
  }

  @Override
  @Nullable
  public Icon getIcon(int flags) {
    return AllIcons.Nodes.Method;
  }
}
