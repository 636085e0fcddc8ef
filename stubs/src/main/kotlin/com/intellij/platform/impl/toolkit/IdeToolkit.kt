// Stand-in for the host's toolkit peers: graphics environment, keyboard focus and mouse.
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.GraphicsConfiguration
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.FocusEvent

class IdeGraphicsEnvironment {
  /** The configuration of the client screen that holds the bounds: none, as no client screens are known here. */
  fun findGraphicsConfigurationFor(bounds: Rectangle): GraphicsConfiguration? = null

  companion object {
    private val instance = IdeGraphicsEnvironment()

    @JvmStatic
    fun getInstance(): IdeGraphicsEnvironment = instance
  }
}

object IdeKeyboardFocusManagerPeer {
  @JvmStatic
  fun deliverFocus(current: Component?, lightweightChild: Component, target: Window, temporary: Boolean,
                   focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean =
    lightweightChild.requestFocusInWindow(cause)
}

object IdeMouseInfoPeer {
  /** The component under the remote mouse: none without a client. */
  val componentUnderCursor: Component? get() = null
}
