/*
 * Base for Twig elements that act as their own poly-variant reference. Each subclass supplies a
 * resolver; multiResolve runs it directly for incomplete code and otherwise through the project
 * ResolveCache, and resolve picks the earliest target in the file. Renaming goes through setName,
 * and the default range is the suffix of the text as long as the name. Contributed references from
 * PsiReferenceService are kept apart from this element's own reference role.
 */
package com.jetbrains.twig.elements;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ContributedReferenceHost;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TwigPsiReference extends TwigCompositeElement implements
  PsiNameIdentifierOwner,
  PsiPolyVariantReference,
  NavigatablePsiElement,
  ContributedReferenceHost {

  TwigPsiReference(@NotNull ASTNode node) {
    super(node);
  }

  abstract ResolveCache.PolyVariantResolver<TwigPsiReference> getReferenceResolver();

  /**
   * Gives the first contributed reference, or null when none are contributed.
   */
  public PsiReference getReference() {
    return ArrayUtil.getFirstElement(getReferences());
  }

  @NotNull
  @Override
  public PsiReference[] getReferences() {
    return PsiReferenceService.getService().getContributedReferences(this);
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    ResolveCache.PolyVariantResolver<TwigPsiReference> resolver = getReferenceResolver();
    if (incompleteCode) {
      return resolver.resolve(this, true);
    }
    else {
      // Complete-code results are cached per element; incomplete-code resolution skips the cache
      // and runs the resolver each time.
      return ResolveCache.getInstance(getProject()).resolveWithCaching(this, resolver, true, false);
    }
  }

  @NotNull
  @Override
  public PsiElement getElement() {
    return this;
  }

  @NotNull
  @Override
  public TextRange getRangeInElement() {
    // The range is the name-length tail of the text: `obj.field` (length 9) with name "field"
    // gives 4..9, and a null name gives the whole text.
    int start = Optional.ofNullable(getName()).map(n -> getTextLength() - n.length()).orElse(0);
    return new TextRange(start, getTextLength());
  }

  @Nullable
  @Override
  public PsiElement resolve() {
    @NotNull ResolveResult[] resolveResults = multiResolve(false);
    // Among results with a target, the one with the smallest start offset in the file wins.
    return Arrays.stream(resolveResults)
      .map(ResolveResult::getElement)
      .filter(Objects::nonNull)
      .min(Comparator.comparingInt(a -> a.getTextRange().getStartOffset()))
      .orElse(resolveResults.length == 1 ? resolveResults[0].getElement() : null);
  }

  @NotNull
  @Override
  public String getCanonicalText() {
    return getText();
  }

  @Override
  public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
    return setName(newElementName);
  }

  @Override
  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    // Binding to a new target is not supported and always throws.
    throw new UnsupportedOperationException("Method " + "bindToElement" + " is not yet implemented in " + this.getClass().getName());
  }

  @Override
  public boolean isReferenceTo(@NotNull PsiElement element) {
    // True when the element is equivalent to this one or to any resolve target.
    return getManager().areElementsEquivalent(this, element) ||
           ContainerUtil.exists(
             multiResolve(false),
             result -> getElement().getManager().areElementsEquivalent(result.getElement(), element)
           );
  }

  @Override
  public boolean isSoft() {
    return false;
  }

  @Override
  public ItemPresentation getPresentation() {
    String fileName = getContainingFile().getName();
    Document document = PsiDocumentManager.getInstance(getProject()).getDocument(getContainingFile());
    // Line numbers from the document are zero-based, so 1 is added, giving a location such as
    // `name.twig:12`; with no document only the file name is shown.
    String location = document == null ? fileName : fileName + ":" + (document.getLineNumber(getTextOffset()) + 1);
    return new PresentationData(getName(), location, getIcon(0), null);
  }

  public boolean isWriteAccess() {
    // Write access means this is the first reference child of a set tag, i.e. the variable being
    // assigned.
    if (!isOfType(getParent(), TwigElementTypes.SET_TAG)) {
      return false;
    }
    TwigPsiReference firstRef = PsiTreeUtil.getChildOfType(getParent(), TwigPsiReference.class);
    return firstRef == this;
  }

  static boolean isOfType(@Nullable PsiElement element, @NotNull IElementType type) {
    if (element == null) {
      return false;
    }
    ASTNode node = element.getNode();
    // A null element or a missing AST node counts as not matching.
    return node != null && type.equals(node.getElementType());
  }
}
