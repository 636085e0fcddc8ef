// Stand-in for the host's CompletionResultSet: collects the offered lookups.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class CompletionResultSet {
  private final List<LookupElement> myElements = new ArrayList<>();

  public void addElement(@NotNull LookupElement element) {
    // Adds with no prefix check, unlike the platform, which drops elements its prefix matcher
    // rejects.
    myElements.add(element);
  }

  public @NotNull List<LookupElement> getElements() {
    return myElements;
  }
  private final PrefixMatcher myPrefixMatcher;

  public CompletionResultSet() {
    this(new PrefixMatcher("") {
      @Override
      public boolean prefixMatches(@NotNull String name) {
        return name.startsWith(myPrefix);
      }
    });
  }

  protected CompletionResultSet(PrefixMatcher prefixMatcher) {
    myPrefixMatcher = prefixMatcher;
  }

  public PrefixMatcher getPrefixMatcher() {
    return myPrefixMatcher;
  }

  public void addAllElements(@NotNull Iterable<? extends LookupElement> elements) {
    for (LookupElement element : elements) addElement(element);
  }

  public @NotNull CompletionResultSet withPrefixMatcher(@NotNull String prefix) {
    CompletionResultSet parent = this;
    return new CompletionResultSet(new PrefixMatcher(prefix) {
      @Override
      public boolean prefixMatches(@NotNull String name) {
        return name.startsWith(myPrefix);
      }
    }) {
      @Override
      public void addElement(@NotNull LookupElement element) {
        parent.addElement(element);
      }
    };
  }

  /**
   * A no-op, unlike the platform, where it stops later contributors.
   */
  public void stopHere() {
  }
}
