// Stand-in for the host's CompletionLocation.
package com.intellij.codeInsight.completion;

import org.jetbrains.annotations.NotNull;

public class CompletionLocation {
  private final CompletionParameters myParameters;

  public CompletionLocation(@NotNull CompletionParameters parameters) {
    myParameters = parameters;
  }

  public @NotNull CompletionParameters getCompletionParameters() {
    return myParameters;
  }
}
