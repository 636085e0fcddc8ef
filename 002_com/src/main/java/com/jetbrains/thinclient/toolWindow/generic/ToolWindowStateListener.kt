/*
 * Copies the frontend tool window's active or visible status into the state property of the
 * BeToolWindow model whenever the tool window manager reports a change. A flag shared with the
 * host blocks reentrant handling.
 */
package com.jetbrains.thinclient.toolWindow.generic

import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState

class ToolWindowStateListener(
  private val host: FrontendToolWindowHost,
  private val toolWindow: ToolWindow,
  private val beToolWindow: BeToolWindow
) : ToolWindowManagerListener {
  // Reentrancy guard shared with the host
  private var stateChangedProperty by host::stateChangedProperty

  override fun stateChanged(toolWindowManager: ToolWindowManager) {
    // Skips the update while the shared flag is set, whether by the host or by a state write
    // already in progress.
    if (stateChangedProperty) return
    stateChangedProperty = true

    try {
      // Active comes before visible, so a focused window maps to ActiveAndFocused rather than
      // Active.
      val toolWindowState = when {
        toolWindow.isActive -> BeToolWindowState.ActiveAndFocused
        toolWindow.isVisible -> BeToolWindowState.Active
        else -> BeToolWindowState.Hidden
      }

      if (beToolWindow.state.valueOrNull != toolWindowState) {
        beToolWindow.state.set(toolWindowState)
      }
    }
    finally {
      // Reset in finally so a failed set cannot leave updates blocked.
      stateChangedProperty = false
    }
  }
}
