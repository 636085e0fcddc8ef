// Stand-in for the host's connection flow: connects for each settings value; the stand-in has no backend to connect to.
package com.jetbrains.thinclient.connection.flow

import com.jetbrains.thinclient.coroutines.ConnectionSettings
import kotlinx.coroutines.flow.StateFlow

interface ConnectionFlow

open class ConnectionFlowImpl : ConnectionFlow {
  open suspend fun connect(settings: StateFlow<ConnectionSettings>) {}
}
