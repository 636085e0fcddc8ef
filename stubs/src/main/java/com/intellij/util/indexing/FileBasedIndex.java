// Stand-in for the host's FileBasedIndex: nothing is indexed in the stand-in, so no key is found.
package com.intellij.util.indexing;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Processor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileBasedIndex {
  private static final FileBasedIndex INSTANCE = new FileBasedIndex();

  public static @NotNull FileBasedIndex getInstance() {
    return INSTANCE;
  }

  public <K> boolean processAllKeys(@NotNull ID<K, ?> indexId, @NotNull Processor<? super K> processor, @Nullable Project project) {
    return true;
  }

  /** Nothing is indexed here, so there is nothing to rebuild. */
  public void requestRebuild(@NotNull ID<?, ?> indexId) {
  }

  public interface InputFilter {
    boolean acceptInput(@NotNull VirtualFile file);
  }
}
