/*
 * Applies text edits to a DQL identification variable by building a new identifier from the edited
 * text and replacing only the identifier child. The outer variable element stays in the tree and
 * is what the method returns.
 */
package com.jetbrains.php.dql.psi.manipulators;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlElement;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlPsiElementFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlAliasManipulator extends AbstractElementManipulator<DqlIdentificationVariable> {

  /**
   * The range is relative to the element's own text: for text "u", range 0..1 and newContent
   * "usr", range.replace yields "usr", which is then parsed as a DQL_IDENTIFIER.
   */
  @Nullable
  @Override
  public DqlIdentificationVariable handleContentChange(@NotNull final DqlIdentificationVariable element, @NotNull final TextRange range, final String newContent) throws IncorrectOperationException {
    // Only the identifier is swapped, as a class reference's rename does.
    DqlElement newIdentifier = DqlPsiElementFactory.createElementFromText(range.replace(element.getText(), newContent), DqlTypes.DQL_IDENTIFIER, element.getProject(), null);
    // When the factory yields null, the tree is left untouched and the element comes back
    // unchanged instead of the edit failing.
    if (newIdentifier != null) {
      element.getIdentifier().replace(newIdentifier);
    }
    return element;
  }
}
