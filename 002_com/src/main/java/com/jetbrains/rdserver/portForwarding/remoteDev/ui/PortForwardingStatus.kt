package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.CodeWithMePluginBundle
import javax.swing.Icon

/** Where a port row stands: its server socket waits, is bound, or failed to bind. */
sealed class PortForwardingStatus {
  /**
   * Every row starts in this state, with the information icon.
   */
  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon = AllIcons.General.BalloonInformation

    fun getMessage(port: ForwardedPort?): String =
      CodeWithMePluginBundle.message("port.forwarding.status.pending", port?.targetPortNumber?.toString() ?: "")
  }

  object Success : PortForwardingStatus()

  class Error(val reason: String) : PortForwardingStatus()
}

/** The status of a port row and the icon shown for it. */
class PortForwardingStatusProperty {
  /**
   * Both start as Pending so icon and status agree before any update. Rows keep them in step
   * afterwards.
   */
  val status: Property<PortForwardingStatus> = Property(PortForwardingStatus.Pending)
  val icon: Property<Icon> = Property(PortForwardingStatus.Pending.defaultIcon)
}
