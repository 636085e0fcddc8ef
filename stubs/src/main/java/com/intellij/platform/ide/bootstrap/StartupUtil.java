// Stand-in for the host's StartupUtil: no first start is in progress.
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;

public final class StartupUtil {
  public static CompletableDeferred<Boolean> isInitialStart;
}
