package com.jetbrains.php.dql.psi.manipulators;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlAliasManipulator extends AbstractElementManipulator<DqlIdentificationVariable> {

  @Nullable
  @Override
  public DqlIdentificationVariable handleContentChange(@NotNull final DqlIdentificationVariable element, @NotNull final TextRange range, final String newContent) throws IncorrectOperationException {
    // The element is returned unchanged, ignoring range and newContent, so a rename through this
    // manipulator leaves the alias text as it was.
    return element;
  }
}
