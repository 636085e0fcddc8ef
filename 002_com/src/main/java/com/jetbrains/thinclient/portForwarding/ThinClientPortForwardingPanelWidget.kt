package com.jetbrains.thinclient.portForwarding

import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** The forwarded ports part of the thin client's panel: one row component per port, in a holder shown while there are ports. */
internal class ThinClientPortForwardingPanelWidget {
  /**
   * Stacks the port rows from top to bottom.
   */
  val suitablePortsComponent: JComponent = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
  /**
   * Holds the rows panel so that the whole block can be shown or hidden as one.
   */
  val myPortsPanelHolder: JComponent = JPanel().apply { add(suitablePortsComponent) }
}
