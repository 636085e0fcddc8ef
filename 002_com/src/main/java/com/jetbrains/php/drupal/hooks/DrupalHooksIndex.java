package com.jetbrains.php.drupal.hooks;

import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.ID;
import com.jetbrains.php.drupal.settings.DrupalDataService;

/**
 * The index of Drupal hook implementations; what it holds depends on whether the support is on and on the core
 * version, so it is rebuilt when either changes.
 */
public final class DrupalHooksIndex {
  public static final ID<String, Void> KEY = ID.create("drupal.hooks");

  public static void reindexIfNeeded(DrupalDataService.State newState, DrupalDataService.State oldState) {
    // The index is rebuilt when the support is switched on or off, or when the version changes
    // while the support is on. A version change while the support is off leaves the index alone.
    if (newState.isEnabled() != oldState.isEnabled() || newState.isEnabled() && newState.getVersion() != oldState.getVersion()) {
      FileBasedIndex.getInstance().requestRebuild(KEY);
    }
  }
}
