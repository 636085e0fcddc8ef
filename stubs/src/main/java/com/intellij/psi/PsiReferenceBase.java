// Stand-in for the host's PsiReferenceBase.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
  protected final T myElement;
  private TextRange myRangeInElement;

  public PsiReferenceBase(@NotNull T element, TextRange rangeInElement) {
    myElement = element;
    myRangeInElement = rangeInElement;
  }

  public PsiReferenceBase(@NotNull T element) {
    this(element, null);
  }

  @Override
  public @NotNull T getElement() {
    return myElement;
  }

  @Override
  public @NotNull TextRange getRangeInElement() {
    // With no range given, the whole text is used, where IntelliJ asks the element's manipulator
    // for its value range.
    if (myRangeInElement == null) myRangeInElement = new TextRange(0, myElement.getTextLength());
    return myRangeInElement;
  }

  @Override
  public @NotNull String getCanonicalText() {
    return getRangeInElement().substring(myElement.getText());
  }

  @Override
  public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
    ElementManipulator<T> manipulator = ElementManipulators.getManipulator(myElement);
    if (manipulator == null) throw new IncorrectOperationException("No manipulator for " + myElement);
    return manipulator.handleContentChange(myElement, getRangeInElement(), newElementName);
  }

  @Override
  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    throw new IncorrectOperationException("Rebind cannot be performed for " + getClass());
  }

  @Override
  public boolean isReferenceTo(@NotNull PsiElement element) {
    // Plain equals here; IntelliJ compares through the manager's areElementsEquivalent.
    return element.equals(resolve());
  }

  @Override
  public boolean isSoft() {
    return false;
  }
}
