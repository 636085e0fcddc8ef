// Stand-in for the host's PrefixMatcher: whether a variant matches what is typed.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import org.jetbrains.annotations.NotNull;

public abstract class PrefixMatcher {
  protected final String myPrefix;

  protected PrefixMatcher(String prefix) {
    myPrefix = prefix;
  }

  public abstract boolean prefixMatches(@NotNull String name);

  public boolean prefixMatches(@NotNull LookupElement element) {
    for (String s : element.getAllLookupStrings()) {
      if (prefixMatches(s)) return true;
    }
    return false;
  }
}
