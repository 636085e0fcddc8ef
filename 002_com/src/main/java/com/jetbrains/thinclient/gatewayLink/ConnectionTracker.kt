/*
 * Runs a connection loop only when guest bundles are present, handing the handler the shared
 * mutable settings flow and the connection flow.
 */
package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.coroutines.ConnectionSettings
import com.jetbrains.thinclient.connection.flow.ConnectionFlow
import com.jetbrains.thinclient.connection.flow.ConnectionFlowImpl
import kotlinx.coroutines.flow.MutableStateFlow

private class ConnectionTracker(
  private val handler: GatewayLinkHandler,
  private val settingsFlow: MutableStateFlow<ConnectionSettings>,
  private val connectionFlow: ConnectionFlow
) {
  suspend fun run() {
    // Nothing to track while the guest bundles are unavailable
    if (GatewayLinkHandler.guestBundles() == null) return
    // The flow must be a ConnectionFlowImpl; any other ConnectionFlow throws ClassCastException at
    // this cast.
    handler.runConnectionLoop(settingsFlow, connectionFlow as ConnectionFlowImpl)
  }
}
