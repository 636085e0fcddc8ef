// Stand-in for the host's ProblemHighlightType.
package com.intellij.codeInspection;

public enum ProblemHighlightType {
  GENERIC_ERROR_OR_WARNING, GENERIC_ERROR, WARNING, WEAK_WARNING, INFORMATION, LIKE_UNUSED_SYMBOL, LIKE_DEPRECATED, ERROR
}
