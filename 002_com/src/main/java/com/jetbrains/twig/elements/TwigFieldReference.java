/*
 * Models a Twig field access, written either as `obj.field` or `obj['field']`, as an element that
 * is its own reference. The name comes from a trailing identifier, from a number in brackets, or
 * from the single text token between quotes in brackets; getName, setName, getNameIdentifier and
 * getRangeInElement share getNameElementOfFieldWithBrackets for the quoted form. To resolve, the
 * file is walked in tree order and the first field at or before this one is kept if it has the
 * same name and an equivalent owner, so the earliest matching access acts as the declaration.
 */
package com.jetbrains.twig.elements;

import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.jetbrains.twig.TwigTokenTypes;

import java.util.Collection;
import java.util.LinkedList;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Field reference element may have 2 forms, either `object.field` or `object['field']`, like PHP does
 */
public class TwigFieldReference extends TwigPsiReference {
  public TwigFieldReference(@NotNull ASTNode node) {
    super(node);
  }

  @Nullable
  @Override
  public String getName() {
    // Name sources in order: a trailing identifier, then `[number]` as in `obj[0]` giving "0",
    // then the quoted text in `obj['x']`; anything else gives null.
    PsiElement lastChild = getLastChild();
    if (isOfType(lastChild, TwigTokenTypes.IDENTIFIER)) {
      return lastChild.getText();
    }
    if (isOfType(lastChild, TwigTokenTypes.RBRACE_SQ)) {
      PsiElement quoteOrNumber = lastChild.getPrevSibling();
      if (quoteOrNumber == null) return null;

      // The number must sit directly between `[` and `]`, so a number with other tokens in front
      // of it in the brackets is not taken as the name.
      if (isOfType(quoteOrNumber, TwigTokenTypes.NUMBER) && isOfType(quoteOrNumber.getPrevSibling(), TwigTokenTypes.LBRACE_SQ)) {
        return quoteOrNumber.getText();
      }

      PsiElement text = getNameElementOfFieldWithBrackets();
      if (text != null) {
        return text.getText();
      }
    }
    return null;
  }

  @NotNull
  @Override
  public TextRange getRangeInElement() {
    PsiElement lbrace = findChildByType(TwigTokenTypes.LBRACE_SQ);
    if (lbrace != null && getNameElementOfFieldWithBrackets() != null) {
      // Adding 2 skips `[` and the opening quote, and subtracting 2 drops the closing quote and
      // `]`; for `obj['ab']` (length 9, `[` at 3) the range is 5..7, which is "ab".
      int start = lbrace.getTextRangeInParent().getStartOffset() + 2;
      int end = getTextLength() - 2;
      // Guards against an empty or inverted range; otherwise the base range, built from the name
      // length, is used.
      if (start < end) {
        return new TextRange(start, end);
      }
    }
    return super.getRangeInElement();
  }

  @Nullable
  private PsiElement getNameElementOfFieldWithBrackets() {
    // Only matches when `]` is the last child and the tokens are adjacent: `[`, quote, text,
    // quote, `]`.
    PsiElement rbrace = getLastChild();
    if (isOfType(rbrace, TwigTokenTypes.RBRACE_SQ)) {
      PsiElement lbrace = findChildByType(TwigTokenTypes.LBRACE_SQ);
      PsiElement lQuote = lbrace != null ? lbrace.getNextSibling() : null;
      PsiElement lFieldName = lQuote != null ? lQuote.getNextSibling() : null;
      PsiElement rQuote = rbrace.getPrevSibling();
      PsiElement rFieldName = rQuote != null ? rQuote.getPrevSibling() : null;
      // Both walks must land on the same element, so exactly one STRING_TEXT token lies between
      // the quotes; the quote tokens themselves are not type-checked.
      if (rFieldName == lFieldName && isOfType(lFieldName, TwigTokenTypes.STRING_TEXT)) {
        return lFieldName;
      }
    }
    return null;
  }

  @Override
  public PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    PsiElement lastChild = getLastChild();
    // In the identifier form the replacement element is returned; in the bracket form this element
    // is returned, and with neither form nothing is changed.
    if (isOfType(lastChild, TwigTokenTypes.IDENTIFIER)) {
      // `obj.field` -> `obj.foo`
      return lastChild.replace(TwigElementFactory.createFieldIdentifier(getProject(), name));
    }
    PsiElement fieldNameText = getNameElementOfFieldWithBrackets();
    if (fieldNameText != null) {
      // `obj['field']` -> `obj['foo']`
      fieldNameText.replace(TwigElementFactory.createFieldNameText(getProject(), name));
    }
    return this;
  }

  @Nullable
  @Override
  public PsiElement getNameIdentifier() {
    PsiElement lastChild = getLastChild();
    if (isOfType(lastChild, TwigTokenTypes.IDENTIFIER)) {
      // `obj.field` -> `field`
      return lastChild;
    }
    PsiElement fieldNameText = getNameElementOfFieldWithBrackets();
    if (fieldNameText != null) {
      // `obj['field']` -> `field`
      return fieldNameText;
    }
    return null;
  }

  @Nullable
  public TwigPsiReference getOwner() {
    // The owner is the reference just before the name, such as `a` in `a.b`; if it resolves to
    // another reference, that target is used, so two `a.b` accesses share an owner when both `a`
    // resolve to the same place.
    TwigPsiReference ownerReference = PsiTreeUtil.getPrevSiblingOfType(getLastChild(), TwigPsiReference.class);
    if (ownerReference == null) {
      return null;
    }
    TwigPsiReference resolved = ObjectUtils.tryCast(ownerReference.resolve(), TwigPsiReference.class);
    return resolved != null ? resolved : ownerReference;
  }

  @Override
  ResolveCache.PolyVariantResolver<TwigPsiReference> getReferenceResolver() {
    return RESOLVER;
  }

  @Override
  public boolean isEquivalentTo(PsiElement another) {
    if (this == another) {
      return true;
    }
    // A non-field gives null here, which fails the name check, so only fields can be equivalent
    // apart from identity.
    final TwigFieldReference field = ObjectUtils.tryCast(another, TwigFieldReference.class);
    if (!equalsName(field, this)) {
      return false;
    }
    return isOwnerEquivalent(field.getOwner()) || super.isEquivalentTo(another);
  }

  private boolean isOwnerEquivalent(@Nullable TwigPsiReference anotherOwner) {
    final TwigPsiReference thisOwner = getOwner();
    // Also covers both owners being null, as with two owner-less fields of the same name.
    if (thisOwner == anotherOwner) {
      return true;
    }
    //noinspection ConstantConditions
    return thisOwner != null && getOwner().getManager().areElementsEquivalent(thisOwner, anotherOwner);
  }

  @Override
  public boolean isReferenceTo(@NotNull PsiElement element) {
    // Non-field targets fall back to the base check; fields need the same name and an equivalent
    // owner, or else a match by the base check.
    TwigFieldReference field = ObjectUtils.tryCast(element, TwigFieldReference.class);
    if (field == null) {
      return super.isReferenceTo(element);
    }
    if (!equalsName(field, this)) {
      return false;
    }
    return isOwnerEquivalent(field.getOwner()) || super.isReferenceTo(element);
  }

  private static boolean equalsName(TwigPsiReference ref1, TwigPsiReference ref2) {
    if (ref1 == null || ref2 == null) {
      return false;
    }
    // A missing name never matches, so two unnamed fields are not treated as the same.
    if (ref1.getName() == null || ref2.getName() == null) {
      return false;
    }
    return ref1.getName().equals(ref2.getName());
  }

  @Override
  @Nullable
  public Icon getIcon(int flags) {
    return AllIcons.Nodes.Field;
  }

  private static final ResolveCache.PolyVariantResolver<TwigPsiReference> RESOLVER = (expression, incompleteCode) -> {
    TwigFieldReference targetField = ObjectUtils.tryCast(expression, TwigFieldReference.class);
    if (targetField == null) {
      return ResolveResult.EMPTY_ARRAY;
    }

    final Collection<PsiElement> myDeclarations = new LinkedList<>();
    PsiTreeUtil.processElements(
      expression.getContainingFile(),
      e -> {
        // Returning false stops the whole walk, so elements that start after this field are never
        // considered.
        if (targetField.getTextRange().getStartOffset() < e.getTextRange().getStartOffset()) {
          return false;
        }

        TwigFieldReference field = ObjectUtils.tryCast(e, TwigFieldReference.class);
        if (
          equalsName(field, expression) &&
          targetField.isOwnerEquivalent(field.getOwner())
        ) {
          // Stopping at the first match keeps at most one result; the match can be this field
          // itself when nothing earlier qualifies.
          myDeclarations.add(field);
          return false;
        }
        return true;
      }
    );
    return PsiElementResolveResult.createResults(myDeclarations);
  };
}
