// Stand-in for the host's LuxHostService: no remote windows are mirrored here.
package com.jetbrains.rdserver.lux.services

object LuxHostService {
  fun postponeWelcomeFrameShowing() {
  }
}
