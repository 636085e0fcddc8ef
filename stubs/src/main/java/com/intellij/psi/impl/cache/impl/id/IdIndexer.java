// Stand-in for the host's IdIndexer.
package com.intellij.psi.impl.cache.impl.id;

import com.intellij.util.indexing.FileContent;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

public interface IdIndexer {
  @NotNull Map<IdIndexEntry, Integer> map(@NotNull FileContent inputData);
}
