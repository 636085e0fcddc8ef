// Stand-in for the host's ComposerConfigListener.
package com.jetbrains.php.composer;

import org.jetbrains.annotations.Nullable;

public interface ComposerConfigListener {
  default void configPathChanged(@Nullable String oldPath, @Nullable String newPath, boolean isWellConfigured) {
  }

  default void configPathOrLibraryStatusChanged(boolean oldStatus, boolean newStatus) {
  }
}
