/*
 * Provides an internal action that reports the resolved PHP type of a selected PHP element as a
 * text hint.
 */
package com.jetbrains.php.internal;

import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpShowTypeInfoAction extends PhpPsiElementInternalAction<PhpPsiElement> {
  public PhpShowTypeInfoAction() {
    super(PhpPsiElement.class);
  }

  @Override
  @Nullable
  protected String getInformationHint(@NotNull PhpPsiElement element) {
    if (element instanceof PhpTypedElement) {
      PhpType type = ((PhpTypedElement)element).getType();
      // The element's type is made global for the project and resolved to a string. An empty
      // result is shown as "Empty Type" so the hint is never blank.
      final String typePresentation = type.global(element.getProject()).toStringResolved();
      return StringUtil.isEmpty(typePresentation) ? "Empty Type" : typePresentation;
    }
    // Elements that do not carry a type get no hint.
    return null;
  }

  @Override
  @NotNull
  protected String getErrorHint() {
    return "Selection doesn't contain a PhpTypedElement";
  }
}
