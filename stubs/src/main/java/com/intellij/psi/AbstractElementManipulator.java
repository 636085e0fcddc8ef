// Stand-in for the host's AbstractElementManipulator.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractElementManipulator<T extends PsiElement> implements ElementManipulator<T> {
  @Override
  public T handleContentChange(@NotNull T element, String newContent) throws IncorrectOperationException {
    return handleContentChange(element, getRangeInElement(element), newContent);
  }

  @Override
  public @NotNull TextRange getRangeInElement(@NotNull T element) {
    return new TextRange(0, element.getTextLength());
  }
}
