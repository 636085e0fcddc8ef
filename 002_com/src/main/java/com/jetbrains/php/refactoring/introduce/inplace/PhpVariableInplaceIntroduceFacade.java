/*
 * Supplies settings and starts in-place renaming for the PHP introduce-variable refactoring. The
 * constructor computes candidate names once, from the context and the variable declarations
 * collected at its physical element. getSettings uses the first candidate as the initial variable
 * name and never embeds the variable. performInplaceIntroduce later passes the same ordered
 * candidates to the in-place introducer for the new assignment's variable.
 */
package com.jetbrains.php.refactoring.introduce.inplace;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.lang.psi.elements.AssignmentExpression;
import com.jetbrains.php.lang.psi.elements.impl.VariableImpl;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.introduceVariable.PhpIntroduceVariableNameSuggestionProvider;
import com.jetbrains.php.refactoring.introduce.introduceVariable.PhpIntroduceVariableSettings;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;

public class PhpVariableInplaceIntroduceFacade implements PhpInplaceIntroduceFacade<PhpIntroduceVariableSettings> {
  protected final @NotNull PhpIntroduceContext myContext;
  /**
   * The insertion-ordered set keeps the provider's first suggestion first and drops duplicates;
   * both getSettings and performInplaceIntroduce read it.
   */
  protected final @NotNull LinkedHashSet<String> mySuggestedNames;

  public PhpVariableInplaceIntroduceFacade(final @NotNull PhpIntroduceContext context) {
    myContext = context;
    mySuggestedNames = ContainerUtil.newLinkedHashSet(
      new PhpIntroduceVariableNameSuggestionProvider(context,
                                            VariableImpl.collectDeclarations(context.getPhysicalElement(), true, null)).getSuggestedNames());
  }

  @Override
  public @NotNull PhpIntroduceVariableSettings getSettings(final boolean replaceAllOccurrences) {
    // The first suggestion is read once, here, so the returned settings keep that name even if the
    // set changes later.
    final String suggestedName = ContainerUtil.getFirstItem(mySuggestedNames);
    return new PhpIntroduceVariableSettings() {
      @Override
      public boolean isReplaceAllOccurrences() {
        return replaceAllOccurrences;
      }

      @Override
      public boolean isEmbedVariable() {
        return false;
      }

      @Override
      public String getName() {
        // When the set is empty, the name falls back to "x".
        return suggestedName != null ? suggestedName : "x";
      }
    };
  }

  @Override
  public void performInplaceIntroduce(@NotNull PsiElement introducedElement, PhpIntroduceVariableSettings settings) {
    // Only a direct child assignment is examined. If there is none, or its variable is not a named
    // element, no in-place rename starts.
    AssignmentExpression assignment = PsiTreeUtil.getChildOfType(introducedElement, AssignmentExpression.class);
    if (assignment != null) {
      PsiNamedElement variable = ObjectUtils.tryCast(assignment.getVariable(), PsiNamedElement.class);
      if (variable != null) {
        new PhpInplaceVariableIntroducer(variable, myContext).performInplaceRefactoring(mySuggestedNames);
      }
    }
  }
}
