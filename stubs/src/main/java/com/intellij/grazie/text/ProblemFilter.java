// Stand-in for the host's ProblemFilter.
package com.intellij.grazie.text;

import org.jetbrains.annotations.NotNull;

public abstract class ProblemFilter {
  public abstract boolean shouldIgnore(@NotNull TextProblem problem);
}
