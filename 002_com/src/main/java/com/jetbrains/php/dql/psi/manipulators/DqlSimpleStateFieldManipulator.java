package com.jetbrains.php.dql.psi.manipulators;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.php.dql.psi.DqlSimpleStateField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSimpleStateFieldManipulator extends AbstractElementManipulator<DqlSimpleStateField> {

  @Nullable
  @Override
  public DqlSimpleStateField handleContentChange(@NotNull final DqlSimpleStateField element, @NotNull final TextRange range, final String newContent) throws IncorrectOperationException {
    // newContent and range are ignored and the same element is returned, so the field text stays
    // unchanged.
    return element;
  }
}
