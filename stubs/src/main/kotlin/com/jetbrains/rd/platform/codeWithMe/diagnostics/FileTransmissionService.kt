// Stand-in for the host's FileTransmissionService: the file transfer channel of a client session.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

class FileTransmissionService(val session: ClientAppSession) {
  /** No client is connected over a protocol here, so a send always fails. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> =
    CompletableFuture.failedFuture(IllegalStateException("no client receives files"))

  /** Receives into [file] the file a client offered; no client sends files here, so a receive always fails. */
  fun receiveFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> =
    CompletableFuture.failedFuture(LogTransmissionException("no client sends files"))

  companion object {
    private val services = java.util.WeakHashMap<ClientAppSession, FileTransmissionService>()

    fun getInstance(session: ClientAppSession): FileTransmissionService =
      synchronized(services) { services.getOrPut(session) { FileTransmissionService(session) } }
  }
}
