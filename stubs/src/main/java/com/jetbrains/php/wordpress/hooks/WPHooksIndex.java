// Stand-in for the host's WPHooksIndex: no hooks are indexed, so there is nothing to reindex.
package com.jetbrains.php.wordpress.hooks;

import com.jetbrains.php.wordpress.settings.WPDataService;

public final class WPHooksIndex {
  public static void reindexIfNeeded(WPDataService.State newState, WPDataService.State oldState) {
  }
}
