package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.SwingUtilities

/** A label inside the host dropdown; mouse events on it go to the dropdown, which shows the hover and takes the click. */
internal open class DropdownPartLabel(private val dropdown: JComponent?) : JLabel() {
  override fun processMouseEvent(e: MouseEvent) {
    // The label handles the event first, then forwards it.
    super.processMouseEvent(e)
    // Converted so coordinates are relative to the dropdown, not the label; with a null dropdown
    // nothing is forwarded.
    dropdown?.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, dropdown))
  }
}

internal class IconLabel(dropdown: JComponent, icon: Icon?) : DropdownPartLabel(dropdown) {
  init {
    // Set once at creation; a null icon leaves the label without one.
    this.icon = icon
  }
}

internal class HostLabel(dropdown: JComponent) : DropdownPartLabel(dropdown)

/** The connection status: its icon and text. */
internal open class StatusLabel : JLabel() {
  fun updateStatus(statusIcon: Icon?, status: String) {
    icon = statusIcon
    text = status
  }
}
