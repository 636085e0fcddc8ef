// Stand-in for the host's IdTableBuilding: the words a scanner finds, each with the kinds of occurrence seen.
package com.intellij.psi.impl.cache.impl.id;

import com.intellij.lang.cacheBuilder.WordOccurrence;
import com.intellij.lang.cacheBuilder.WordsScanner;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

public final class IdTableBuilding {
  public static @NotNull IdIndexer createDefaultIndexer(@NotNull WordsScanner scanner) {
    return inputData -> {
      Map<IdIndexEntry, Integer> result = new HashMap<>();
      scanner.processWords(inputData.getContentAsText(), occurrence -> {
        String word = occurrence.getBaseText().subSequence(occurrence.getStart(), occurrence.getEnd()).toString();
        result.merge(new IdIndexEntry(word, true), 1 << occurrence.getKind().ordinal(), (a, b) -> a | b);
        return true;
      });
      return result;
    };
  }
}
