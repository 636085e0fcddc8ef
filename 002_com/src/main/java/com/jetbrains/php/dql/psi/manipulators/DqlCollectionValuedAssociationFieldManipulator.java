package com.jetbrains.php.dql.psi.manipulators;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.php.dql.psi.DqlCollectionValuedAssociationField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlCollectionValuedAssociationFieldManipulator extends AbstractElementManipulator<DqlCollectionValuedAssociationField> {

  @Nullable
  @Override
  public DqlCollectionValuedAssociationField handleContentChange(@NotNull final DqlCollectionValuedAssociationField element, @NotNull final TextRange range, final String newContent) throws IncorrectOperationException {
    // Returns the element as is without applying newContent, so edits through references on this
    // field do not alter the document text.
    return element;
  }
}
