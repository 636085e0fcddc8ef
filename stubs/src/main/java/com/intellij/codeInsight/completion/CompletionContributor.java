// Stand-in for the host's CompletionContributor.
package com.intellij.codeInsight.completion;

import org.jetbrains.annotations.NotNull;

public abstract class CompletionContributor {
  public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
  }

  public void beforeCompletion(@NotNull CompletionInitializationContext context) {
  }
}
