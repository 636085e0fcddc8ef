/*
 * Checks that a port visibility update removes its row from the widget's port list, and that it
 * hides the panel holder once the model has no available ports left.
 */
package com.jetbrains.thinclient.portForwarding

import com.jetbrains.codeWithMe.model.SessionPortForwarding
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class PortVisibilityUpdateTest {
  @Test
  fun thePanelHidesWithTheLastPort() {
    val widget = ThinClientPortForwardingPanelWidget()
    val model = SessionPortForwarding(0)
    val rows = listOf(JLabel("8080"), JLabel("3000")).onEach { widget.suitablePortsComponent.add(it) }
    // With port 3000 still available, the holder stays visible after the first update removes the
    // 8080 row.
    model.availablePorts += 3000

    PortVisibilityUpdate(widget, rows[0], model)()
    assertEquals(1, widget.suitablePortsComponent.componentCount)
    assertTrue(widget.myPortsPanelHolder.isVisible)

    model.availablePorts.clear()
    PortVisibilityUpdate(widget, rows[1], model)()
    assertFalse(widget.myPortsPanelHolder.isVisible)
  }
}
