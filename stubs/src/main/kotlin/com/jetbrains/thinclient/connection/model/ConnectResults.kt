// Stand-in for the host's gateway connect request and results.
package com.jetbrains.thinclient.connection.model

import com.jetbrains.thinclient.connection.flow.ConnectionFlow

class ConnectRequest(val userName: String, val url: String)

sealed class ConnectResult
class ConnectSuccess : ConnectResult()
class ConnectFailure : ConnectResult()
class ConnectError(private val message: String, private val details: String) : ConnectResult() {
  fun errorMessage(): String = message
  fun errorDetails(): String = details
}
class ConnectPending(val connectionFlow: ConnectionFlow) : ConnectResult()
