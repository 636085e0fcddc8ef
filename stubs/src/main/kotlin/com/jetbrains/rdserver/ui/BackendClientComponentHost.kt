// Stand-in for the host's BackendClientComponentHost: where a backend component stands on a client's screen.
package com.jetbrains.rdserver.ui

import java.awt.Rectangle
import javax.swing.JComponent

class BackendClientComponentHost {
  /** Runs the action with the component taken to stand at the client's bounds; no client screen is known here. */
  fun withScreenBounds(component: JComponent, bounds: Rectangle?, action: () -> Unit) = action()

  companion object {
    private val instance = BackendClientComponentHost()

    fun getInstance(): BackendClientComponentHost = instance
  }
}
