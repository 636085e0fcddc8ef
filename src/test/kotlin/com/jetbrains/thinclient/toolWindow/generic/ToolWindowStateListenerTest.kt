/*
 * Checks how a tool window's state is copied onto its backend model. While the host's
 * state-changed flag is set, a change is ignored. Otherwise active and visible give
 * ActiveAndFocused, visible alone gives Active, and not visible gives Hidden.
 */
package com.jetbrains.thinclient.toolWindow.generic

import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ToolWindowStateListenerTest {
  private var active = false
  private var visible = true
  /**
   * The tool window answers only its id, active and visible, read from the two fields so that each
   * step can change them.
   */
  private val toolWindow = object : ToolWindow {
    override fun getId() = "Project"
    override fun isActive() = active
    override fun isVisible() = visible
  }
  private val manager = object : ToolWindowManager() {}

  @Test
  fun statesFollowTheToolWindowUnlessAlreadyUpdating() {
    val host = FrontendToolWindowHost()
    val be = BeToolWindow()
    val listener = ToolWindowStateListener(host, toolWindow, be)

    host.stateChangedProperty = true
    listener.stateChanged(manager)
    assertNull(be.state.valueOrNull)

    host.stateChangedProperty = false
    listener.stateChanged(manager)
    assertEquals(BeToolWindowState.Active, be.state.valueOrNull)
    active = true
    listener.stateChanged(manager)
    assertEquals(BeToolWindowState.ActiveAndFocused, be.state.valueOrNull)
    active = false; visible = false
    listener.stateChanged(manager)
    assertEquals(BeToolWindowState.Hidden, be.state.valueOrNull)
    // The flag, set to false before the updates, is still false after all three.
    assertEquals(false, host.stateChangedProperty)
  }
}
