// Stand-in for the host's PrebuiltIndexAwareIdIndexer: no prebuilt index is shipped here, so every file is indexed.
package com.intellij.index;

import com.intellij.psi.impl.cache.impl.id.IdIndexEntry;
import com.intellij.psi.impl.cache.impl.id.IdIndexer;
import com.intellij.util.indexing.FileContent;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.Map;

public abstract class PrebuiltIndexAwareIdIndexer implements IdIndexer {
  protected abstract @NotNull String getDirName();

  protected abstract @NotNull File indexRoot();

  public abstract @NotNull Map<IdIndexEntry, Integer> idIndexMap(@NotNull FileContent inputData);

  @Override
  public @NotNull Map<IdIndexEntry, Integer> map(@NotNull FileContent inputData) {
    return idIndexMap(inputData);
  }
}
