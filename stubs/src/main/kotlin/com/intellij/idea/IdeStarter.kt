// Stand-in for the host's IdeStarter: the plain IDE start, which here opens no frame.
package com.intellij.idea

import com.intellij.openapi.application.ModernApplicationStarter

open class IdeStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
  }
}
