package com.jetbrains.php.codeInsight.dataFlow;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpConditionInstruction;

import org.jetbrains.annotations.NotNull;

/**
 * Facts a condition gives where it is known to hold, combined over "and" and "or". A condition
 * that no subclass reads gives the empty fact.
 */
public abstract class PhpConditionDFAnalyzer<T> {
  protected abstract T getEmpty();

  @NotNull
  public abstract T and(@NotNull T left, @NotNull T right);

  @NotNull
  public abstract T or(@NotNull T left, @NotNull T right);

  @NotNull
  public T performDFA(@NotNull PhpConditionInstruction instruction) {
    return getEmpty();
  }
}
