/*
 * Set helpers for the defined-variable analysis, plus a backward walk that asks each earlier
 * condition what it says about one variable name. performReachingDefinitions visits the
 * predecessors of an instruction. At each condition instruction that has a condition, it runs the
 * analyzer and lets the Result write into the two flags the caller passes in.
 */
package com.jetbrains.php.codeInsight.dataFlow;

import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.codeInsight.controlFlow.PhpControlFlowUtil;
import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpConditionInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class PhpDFAUtil {
  private PhpDFAUtil() {}

  /**
   * Adds both sets to destination without clearing it first, so names already in destination stay;
   * a and b are not changed.
   */
  public static void union(@NotNull Set<String> a, @NotNull Set<String> b, @NotNull Set<String> destination) {
    destination.addAll(a);
    destination.addAll(b);
  }

  /**
   * Splits a against b: names also in b go to destination and the rest go to aMinusB. Names found
   * only in b are ignored, so a second call with the arguments swapped is needed to collect them.
   */
  public static void intersect(@NotNull Set<String> a,
                               @NotNull Set<String> b,
                               @NotNull Set<String> destination,
                               @NotNull Set<String> aMinusB) {
    for (String var : a) {
      if (b.contains(var)) destination.add(var);
      else aMinusB.add(var);
    }
  }

  /**
   * True only when every collection is empty, and also when no collection is passed at all.
   */
  public static boolean isAndEmpty(@NotNull Collection... args) {
    for (Collection arg : args) {
      if (!arg.isEmpty()) return false;
    }

    return true;
  }

  public static void performReachingDefinitions(@NotNull PhpInstruction instruction,
                                                @NotNull final Ref<Boolean> canBeDefined,
                                                @NotNull final Ref<Boolean> canBeUndefined,
                                                @NotNull final String name, @NotNull final PhpDefinedDFAnalyzer dfAnalyzer) {
    PhpControlFlowUtil.processPredecessorsIgnoreInitialBackEdges(instruction, false, new PhpInstructionProcessor() {
      @Override
      public boolean processConditionInstruction(PhpConditionInstruction instruction) {
        final PsiElement condition = instruction.getCondition();
        // A condition instruction without a condition gives no fact, so true is returned, just as
        // apply does for a name it knows nothing about.
        if(condition == null) {
          return true;
        }

        PhpDefinedDFAnalyzer.Result dfaResult = dfAnalyzer.performDFA(instruction);
        // apply sets the flags first, then returns false once it finds a certain fact about the
        // name and true otherwise; that value is handed back to the walk.
        return dfaResult.apply(name, canBeDefined, canBeUndefined);
      }
    });
  }
}
