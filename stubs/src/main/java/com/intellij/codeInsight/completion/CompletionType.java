// Stand-in for the host's CompletionType.
package com.intellij.codeInsight.completion;

public enum CompletionType {
  BASIC, SMART
}
