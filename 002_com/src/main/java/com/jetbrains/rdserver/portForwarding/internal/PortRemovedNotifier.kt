/*
 * A no-argument callback that, when invoked, logs the removed port's target number and passes the
 * port to the manager's global listeners, if any are set.
 */
package com.jetbrains.rdserver.portForwarding.internal

internal class PortRemovedNotifier(
  private val port: ForwardedPortImpl,
  private val manager: GlobalPortForwardingManagerImpl,
) : () -> Unit {

  override fun invoke() {
    GlobalPortForwardingManagerImpl.logger.info("$logPrefix${port.targetPortNumber}")
    manager.globalPortListeners?.portRemoved(port)
  }

  companion object {
    private val logPrefix = ""
  }
}
