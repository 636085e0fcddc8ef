// Stand-in for the host's CompletionResultSet: collects the offered lookups.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class CompletionResultSet {
  private final List<LookupElement> myElements = new ArrayList<>();

  public void addElement(@NotNull LookupElement element) {
    myElements.add(element);
  }

  public @NotNull List<LookupElement> getElements() {
    return myElements;
  }
  private final PrefixMatcher myPrefixMatcher;

  protected CompletionResultSet(PrefixMatcher prefixMatcher) {
    myPrefixMatcher = prefixMatcher;
  }

  public PrefixMatcher getPrefixMatcher() {
    return myPrefixMatcher;
  }

  public void addAllElements(@NotNull Iterable<? extends LookupElement> elements) {
    for (LookupElement element : elements) addElement(element);
  }

  public abstract @NotNull CompletionResultSet withPrefixMatcher(@NotNull String prefix);

  public abstract void stopHere();
}
