/*
 * Callable that removes one port's component from the widget's suitable-ports list, then shows or
 * hides the ports panel holder.
 */
package com.jetbrains.thinclient.portForwarding

import com.jetbrains.codeWithMe.model.SessionPortForwarding
import javax.swing.JComponent

internal class PortVisibilityUpdate(
    private val widget: ThinClientPortForwardingPanelWidget,
    private val portComponent: JComponent,
    private val pfModel: SessionPortForwarding
) : () -> Unit {

    override fun invoke() {
        widget.suitablePortsComponent.remove(portComponent)
        // Visibility is read from the model's available ports at call time, not from the
        // components left in the panel.
        widget.myPortsPanelHolder.isVisible = !pfModel.availablePorts.isEmpty()

    }

}
