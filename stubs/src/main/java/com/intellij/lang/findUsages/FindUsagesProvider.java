// Stand-in for the host's FindUsagesProvider.
package com.intellij.lang.findUsages;

import com.intellij.lang.cacheBuilder.WordsScanner;
import org.jetbrains.annotations.Nullable;

public interface FindUsagesProvider {
  default @Nullable WordsScanner getWordsScanner() {
    return null;
  }
}
