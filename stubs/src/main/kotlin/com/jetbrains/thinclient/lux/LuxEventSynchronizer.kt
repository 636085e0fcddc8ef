// Stand-in for the host's LuxEventSynchronizer: only its listener of sent input events is used here.
package com.jetbrains.thinclient.lux

import com.jetbrains.rd.ide.model.LxEvent

class LuxEventSynchronizer {
  interface LuxEventListener {
    fun eventSent(event: LxEvent)
  }
}
