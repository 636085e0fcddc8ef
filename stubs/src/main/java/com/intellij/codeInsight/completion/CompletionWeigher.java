// Stand-in for the host's CompletionWeigher.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import org.jetbrains.annotations.NotNull;

public abstract class CompletionWeigher {
  public abstract Comparable weigh(@NotNull LookupElement element, @NotNull CompletionLocation location);
}
