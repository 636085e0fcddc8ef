/*
 * Implements the introduce-variable refactoring by overriding the hooks of the shared introduce
 * handler: the title, a scope that is simply the given context, the in-place facade, and
 * introduce, which makes the edit. The edit builds an assignment statement from the chosen name
 * and the selected value's text. It then finds the occurrences to replace and the statement to
 * anchor on. Finally it either swaps that statement for the assignment, or inserts the assignment
 * before it and turns each occurrence into the new variable.
 */
package com.jetbrains.php.refactoring.introduce.introduceVariable;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.elements.Statement;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceHandler;
import com.jetbrains.php.refactoring.introduce.inplace.PhpInplaceIntroduceFacade;
import com.jetbrains.php.refactoring.introduce.inplace.PhpVariableInplaceIntroduceFacade;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Introduce variable: "$name = value;" goes before the statement of the first occurrence, the occurrences become
 * "$name".
 */
public class PhpIntroduceVariableHandler extends PhpIntroduceHandler<PhpIntroduceVariableSettings> {
  @Override
  protected @NotNull String getTitle() {
    return "Introduce Variable";
  }

  @Override
  protected @Nullable PsiElement findScope(@NotNull PsiElement expression, @NotNull PsiElement context) {
    return context;
  }

  @Override
  protected @NotNull PhpInplaceIntroduceFacade<PhpIntroduceVariableSettings> createFacade(@NotNull PhpIntroduceContext context) {
    return new PhpVariableInplaceIntroduceFacade(context);
  }

  @Override
  protected @Nullable PsiElement introduce(@NotNull PhpIntroduceContext context, @NotNull PhpIntroduceVariableSettings settings) {
    Statement assignment = PhpPsiElementFactory.createStatement(context.getProject(), "$" + settings.getName() + " = " + valueText(context) + ";");
    List<PsiElement> occurrences = findOccurrences(context, settings.isReplaceAllOccurrences());
    Statement anchor = findAnchor(occurrences);
    // Without a statement to anchor on there is nowhere to put the assignment, so nothing is
    // inserted and null is returned.
    if (anchor == null) return null;
    // When the source element itself is to be replaced and it is the only occurrence, the anchor
    // statement is replaced by the assignment. No separate line is inserted and no occurrence is
    // renamed.
    if (context.isToReplaceSourceElement() && occurrences.size() == 1) {
      return anchor.replace(assignment);
    }
    PsiElement introduced = addBeforeAnchor(assignment, anchor);
    replaceOccurrences(occurrences, () -> PhpPsiElementFactory.createVariable(context.getProject(), settings.getName(), true));
    return introduced;
  }
}
