package com.jetbrains.thinclient.gatewayLink

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.coroutines.ConnectionSettings
import com.jetbrains.thinclient.connection.UrlState
import com.jetbrains.thinclient.connection.flow.ConnectionFlowImpl
import com.jetbrains.thinclient.connection.model.ConnectPending
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A request to the link loop: connect to a gateway link, or drop the connection. */
internal sealed interface GatewayRequest

/** Keeps one connection for the gateway links given to the client (see [ConnectionTrackerCollector]). */
internal class GatewayLinkHandler(val userName: String) {
  object Disconnect : GatewayRequest

  class NewConnection(val url: String) : GatewayRequest

  /** A pending connection: its link, which a newer link replaces, and the job tracking it. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<UrlState>, val job: Job)

  /**
   * Set through close() on one thread and read on others without a lock.
   */
  @Volatile
  var isClosed: Boolean = false
    /**
     * Only close() writes it, and it never goes back to false.
     */
    private set

  fun close() {
    isClosed = true
  }

  /**
   * Suspends for as long as connect runs. The settings flow may change while it does.
   */
  suspend fun runConnectionLoop(settingsFlow: MutableStateFlow<ConnectionSettings>, connectionFlow: ConnectionFlowImpl) {
    connectionFlow.connect(settingsFlow)
  }

  companion object {
    val logger: Logger = Logger.getInstance(GatewayLinkHandler::class.java)

    /** The resource bundles a guest needs, when this client has them. */
    fun guestBundles(): ClassLoader? = GatewayLinkHandler::class.java.classLoader
  }
}

/** Runs a pending connection, following its link as newer links replace it. */
internal suspend fun trackConnection(handler: GatewayLinkHandler, urlFlow: MutableStateFlow<UrlState>, pending: ConnectPending) {
  // Starts from the link that is current now; later links arrive through the follower.
  val settingsFlow = MutableStateFlow(ConnectionSettings(urlFlow.value.url))
  coroutineScope {
    // Each newer link replaces the settings, so the connection follows the latest one.
    val follower = launch { urlFlow.collect { settingsFlow.value = ConnectionSettings(it.url) } }
    // Throws ClassCastException if the pending connection holds another flow implementation.
    handler.runConnectionLoop(settingsFlow, pending.connectionFlow as ConnectionFlowImpl)
    // Collecting a state flow never completes, so without this cancel the scope would never
    // return.
    follower.cancel()
  }
}
