// Stand-in for the host's CompletionResultSet: the variants a completion collects, matched by a prefix.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import org.jetbrains.annotations.NotNull;

public abstract class CompletionResultSet {
  private final PrefixMatcher myPrefixMatcher;

  protected CompletionResultSet(PrefixMatcher prefixMatcher) {
    myPrefixMatcher = prefixMatcher;
  }

  public PrefixMatcher getPrefixMatcher() {
    return myPrefixMatcher;
  }

  public abstract void addElement(@NotNull LookupElement element);

  public void addAllElements(@NotNull Iterable<? extends LookupElement> elements) {
    for (LookupElement element : elements) addElement(element);
  }

  public abstract @NotNull CompletionResultSet withPrefixMatcher(@NotNull String prefix);

  public abstract void stopHere();
}
