package com.jetbrains.php.framework;

import com.intellij.codeInsight.lookup.CharFilter;
import com.intellij.codeInsight.lookup.Lookup;
import com.jetbrains.php.framework.completion.FrameworkCompletionContributor;

public class FrameworkCharFilter extends CharFilter {
  // Spaces belong to the command being typed in the framework command field, so they extend the prefix there
  @Override
  public Result acceptChar(char c, int prefixLength, Lookup lookup) {
    if (c == ' ' && lookup.isCompletion()) {
      // Outside the command field a space keeps its default handling, since null defers to the
      // other filters.
      if (FrameworkCompletionContributor.getEditorTextField(lookup.getTopLevelEditor()) == null) {
        return null;
      }
      return Result.ADD_TO_PREFIX;
    }
    return null;
  }
}
