package com.jetbrains.php.codeInsight.dataFlow;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpConditionInstruction;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.BinaryExpression;
import com.jetbrains.php.lang.psi.elements.UnaryExpression;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Facts a condition gives where it is known to hold, or to fail, combined over "and" and "or". Parentheses are looked
 * through and "!" turns the known value round; a condition that no subclass reads gives the empty fact.
 */
public abstract class PhpConditionDFAnalyzer<T> {
  protected abstract T getEmpty();

  @NotNull
  public abstract T and(@NotNull T left, @NotNull T right);

  @NotNull
  public abstract T or(@NotNull T left, @NotNull T right);

  @NotNull
  public T performDFA(@NotNull PhpConditionInstruction instruction) {
    return analyze(instruction.getCondition(), instruction.getResult());
  }

  /** The facts of a condition that is no "!", "&&", "||" or parentheses and is known to be {@code value}. */
  @NotNull
  protected T analyzeLeaf(@NotNull PsiElement condition, boolean value) {
    return getEmpty();
  }

  @NotNull
  private T analyze(@Nullable PsiElement condition, boolean value) {
    // Parentheses are unwrapped first, so "((!$a))" still reaches the "!" check.
    condition = PhpPsiUtil.unparenthesize(condition);
    if (condition instanceof UnaryExpression unary && PhpPsiUtil.isOfType(unary.getOperation(), PhpTokenTypes.opNOT)) {
      // "!" turns the value round: "!$a" known to be false means $a is known to be true.
      return analyze(unary.getValue(), !value);
    }
    if (condition instanceof BinaryExpression binary) {
      IElementType operation = binary.getOperationType();
      if (operation == PhpTokenTypes.opAND || operation == PhpTokenTypes.opOR) {
        // Both operands are read under the same value, and the operator and that value decide how
        // they combine.
        T left = analyze(binary.getLeftOperand(), value);
        // For example, "$a && !$b" known true gives and(facts of $a true, facts of $b false).
        T right = analyze(binary.getRightOperand(), value);
        // A true "&&" and a false "||" hold on both operands; a false "&&" and a true "||" on one of them.
        return (operation == PhpTokenTypes.opAND) == value ? and(left, right) : or(left, right);
      }
    }
    // A missing condition gives the empty fact instead of reaching analyzeLeaf.
    return condition == null ? getEmpty() : analyzeLeaf(condition, value);
  }
}
