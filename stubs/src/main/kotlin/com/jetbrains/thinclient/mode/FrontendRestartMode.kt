// Stand-in for the host's frontend restart mode: a frontend with no backend restarts locally.
package com.jetbrains.thinclient.mode

enum class FrontendRestartMode {
  INSTANCE;

  fun shouldRestartLocally(): Boolean = true
}
