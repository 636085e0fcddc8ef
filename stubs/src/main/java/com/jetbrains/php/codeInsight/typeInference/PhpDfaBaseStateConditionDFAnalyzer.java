// Stand-in for the host's PhpDfaBaseStateConditionDFAnalyzer: the type-state analysis of the conditions about one variable.
package com.jetbrains.php.codeInsight.typeInference;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDfaBaseStateConditionDFAnalyzer {
  public final boolean myGlobal;

  public PhpDfaBaseStateConditionDFAnalyzer(boolean global) {
    myGlobal = global;
  }

  /** Whether the element is the variable the analysis follows; only the analysis engine knows it. */
  public boolean needToProcessElement(@Nullable PsiElement element) {
    return false;
  }

  public @Nullable PhpVariableDfaState createState(@Nullable PsiElement variable, @NotNull PhpDfaDelegateBasedTypeState typeState) {
    return null;
  }

  public @Nullable PhpVariableDfaState computeStateFromConditionalGuard(@Nullable PsiElement variable, @Nullable PsiElement comparedTo,
                                                                       @NotNull IElementType operation, boolean result) {
    return null;
  }

  public @Nullable PhpVariableDfaState performDFA(@Nullable PsiElement condition, boolean result) {
    return null;
  }

  public static class PhpVariableDfaState {
  }
}
