// Stand-in for the host's ProblemFilterUtil.
package com.intellij.grazie.utils;

import com.intellij.grazie.text.RuleGroup;
import com.intellij.grazie.text.TextProblem;
import org.jetbrains.annotations.NotNull;

public final class ProblemFilterUtil {
  public static boolean isUndecoratedSingleSentenceIssue(@NotNull TextProblem problem) {
    return problem.fitsGroup(RuleGroup.UNDECORATED_SINGLE_SENTENCE);
  }

  public static boolean isInitialCasingIssue(@NotNull TextProblem problem) {
    return problem.fitsGroup(RuleGroup.CASING);
  }
}
