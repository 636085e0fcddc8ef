// Stand-in for the host's QuestionAction.
package com.intellij.codeInsight.hint;

public interface QuestionAction {
  boolean execute();
}
