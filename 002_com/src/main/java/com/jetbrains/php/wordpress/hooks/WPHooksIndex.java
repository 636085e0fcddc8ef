package com.jetbrains.php.wordpress.hooks;

import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.ID;
import com.jetbrains.php.wordpress.settings.WPDataService;

/**
 * The index of WordPress hooks (the actions and filters the code adds and applies); it holds them only while the
 * support is on, so it is rebuilt when the support is switched.
 */
public final class WPHooksIndex {
  public static final ID<String, Void> KEY = ID.create("wordpress.hooks");

  public static void reindexIfNeeded(WPDataService.State newState, WPDataService.State oldState) {
    // Only a change of the enabled flag rebuilds the index; a changed path alone does not.
    if (newState.isEnabled() != oldState.isEnabled()) {
      FileBasedIndex.getInstance().requestRebuild(KEY);
    }
  }
}
