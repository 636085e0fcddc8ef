// Stand-in for the host's AppLifecycleListener.
package com.intellij.ide

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {
  }
}
