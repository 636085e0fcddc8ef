// Stand-in for the host's DataIndexer.
package com.intellij.util.indexing;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

public interface DataIndexer<K, V, Data> {
  @NotNull Map<K, V> map(@NotNull Data inputData);
}
