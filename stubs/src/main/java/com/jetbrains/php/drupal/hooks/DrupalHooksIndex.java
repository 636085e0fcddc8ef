// Stand-in for the host's DrupalHooksIndex: no hooks are indexed, so there is nothing to reindex.
package com.jetbrains.php.drupal.hooks;

import com.jetbrains.php.drupal.settings.DrupalDataService;

public final class DrupalHooksIndex {
  public static void reindexIfNeeded(DrupalDataService.State newState, DrupalDataService.State oldState) {
  }
}
