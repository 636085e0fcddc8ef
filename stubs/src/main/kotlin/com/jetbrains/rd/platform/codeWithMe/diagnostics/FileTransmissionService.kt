// Stand-in for the host's FileTransmissionService: the file transfer channel of a client session.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.client.ClientAppSession

class FileTransmissionService(val session: ClientAppSession) {
  companion object {
    private val services = java.util.WeakHashMap<ClientAppSession, FileTransmissionService>()

    fun getInstance(session: ClientAppSession): FileTransmissionService =
      synchronized(services) { services.getOrPut(session) { FileTransmissionService(session) } }
  }
}
