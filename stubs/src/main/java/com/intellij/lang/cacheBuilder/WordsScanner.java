// Stand-in for the host's WordsScanner.
package com.intellij.lang.cacheBuilder;

import com.intellij.util.Processor;
import org.jetbrains.annotations.NotNull;

public interface WordsScanner {
  void processWords(@NotNull CharSequence fileText, @NotNull Processor<? super WordOccurrence> processor);
}
