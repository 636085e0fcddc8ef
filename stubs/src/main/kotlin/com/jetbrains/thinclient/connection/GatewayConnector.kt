// Stand-in for the host's gateway connector: with no gateway to reach, every connect fails.
package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.model.ConnectFailure
import com.jetbrains.thinclient.connection.model.ConnectRequest
import com.jetbrains.thinclient.connection.model.ConnectResult

object GatewayConnector {
  suspend fun connect(request: ConnectRequest): ConnectResult = ConnectFailure()
}
