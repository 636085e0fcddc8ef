// Stand-in for the host's backend diagnostics host: asks connected clients for their logs and zips them with the backend's.
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.platform.util.progress.ProgressReporter
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import java.io.File

class BackendDiagnosticsHost {
  /** The client's offer of its zipped logs; no client is connected over a protocol here. */
  suspend fun getLog(): FileTransmissionRequest? = null

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = BackendDiagnosticsHost()
  }
}

/** The zipped logs of one client, or the reason they could not be had, under the client's name. */
internal suspend fun collectSessionLogs(reporter: ProgressReporter, session: ClientAppSession): Triple<File?, String, String?> =
  try {
    Triple(getLogsFromClient(session), session.name, null)
  }
  catch (e: LogTransmissionException) {
    Triple(null, session.name, e.message)
  }

/** Receives the file a client offered; no client sends files here. */
internal suspend fun transferLog(request: FileTransmissionRequest, clientName: String, session: ClientAppSession): File =
  throw LogTransmissionException("no client sends files")

/** Zips the backend's log folder and the clients' logs into [file]. */
internal fun zipLogs(project: Project?, file: File, userLogs: List<Triple<File?, String, String?>>) {
  Compressor.Zip(file).use { zip ->
    zip.addDirectory("", PathManager.getLogDir().toFile())
    archiveUserLogs(userLogs, UniqueNameGenerator(), zip)
  }
}
