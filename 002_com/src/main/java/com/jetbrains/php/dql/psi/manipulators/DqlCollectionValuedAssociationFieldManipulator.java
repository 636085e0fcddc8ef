/*
 * Applies text edits to a collection-valued association field by reparsing the edited text as a
 * complete new field element and putting it in place of the old one. The method returns the
 * replacement, not the argument, so callers must continue with the returned element.
 */
package com.jetbrains.php.dql.psi.manipulators;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlElement;
import com.jetbrains.php.dql.psi.DqlCollectionValuedAssociationField;
import com.jetbrains.php.dql.psi.DqlPsiElementFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlCollectionValuedAssociationFieldManipulator extends AbstractElementManipulator<DqlCollectionValuedAssociationField> {

  /**
   * Example: for field text "phonenumbers", a range covering all of it and newContent "phones"
   * produce "phones", which is parsed as DQL_COLLECTION_VALUED_ASSOCIATION_FIELD.
   */
  @Nullable
  @Override
  public DqlCollectionValuedAssociationField handleContentChange(@NotNull final DqlCollectionValuedAssociationField element, @NotNull final TextRange range, final String newContent) throws IncorrectOperationException {
    DqlElement newField = DqlPsiElementFactory.createElementFromText(range.replace(element.getText(), newContent), DqlTypes.DQL_COLLECTION_VALUED_ASSOCIATION_FIELD, element.getProject(), null);
    // The cast assumes the inserted element has the field type; a null parse leaves the original
    // element in place and returns it.
    return newField == null ? element : (DqlCollectionValuedAssociationField)element.replace(newField);
  }
}
