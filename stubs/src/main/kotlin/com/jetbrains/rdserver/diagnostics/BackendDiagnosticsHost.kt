// Stand-in for the host's backend diagnostics host: a client session's channel to ask the client for its logs.
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest

class BackendDiagnosticsHost {
  /** The client's offer of its zipped logs; no client is connected over a protocol here. */
  suspend fun getLog(): FileTransmissionRequest? = null

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = BackendDiagnosticsHost()
  }
}
