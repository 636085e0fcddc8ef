// Stand-in for the host's PhpVariableInferredTypeAnalyzerProcessor: collects the types the walk reports.
package com.jetbrains.php.codeInsight.typeInference;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.codeInsight.PhpScopeHolder;
import com.jetbrains.php.codeInsight.controlFlow.PhpControlFlowUtil;
import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpArrayAccessInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpExitPointInstruction;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

/**
 * The constructor ignores its arguments and nothing fills myType, so getType gives an empty type
 * here; the host's processor gathers the variable's types.
 */
public class PhpVariableInferredTypeAnalyzerProcessor extends PhpInstructionProcessor {
  private final PhpType myType = new PhpType();

  public PhpVariableInferredTypeAnalyzerProcessor(@NotNull PsiElement variable, String name, @NotNull PhpScopeHolder scopeHolder,
                                                  @NotNull PhpExitPointInstruction exitPoint) {
  }

  public @NotNull PhpType getType() {
    return myType;
  }

  protected boolean doProcessArrayAccess(@NotNull PhpArrayAccessInstruction instruction) {
    return true;
  }

  public static void inferType(@NotNull PhpVariableInferredTypeAnalyzerProcessor processor, @NotNull PsiElement variable, String name,
                               @NotNull PhpScopeHolder scopeHolder, @NotNull PhpExitPointInstruction exitPoint) {
    PhpControlFlowUtil.processPredecessors(exitPoint, false, processor);
  }
}
