package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.util.progress.ProgressReporter
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext
import java.io.File

/** The zipped logs of one client, or the reason they could not be had, under the client's name. */
internal suspend fun collectSessionLogs(reporter: ProgressReporter, session: ClientAppSession): Triple<File?, String, String?> =
  try {
    Triple(getLogsFromClient(session), session.name, null)
  }
  catch (e: LogTransmissionException) {
    // A transmission failure gives a null file with its reason; any other exception propagates.
    Triple(null, session.name, e.message)
  }

/** Receives the file a client offered into a temp file named after the client. */
internal suspend fun transferLog(request: FileTransmissionRequest, clientName: String, session: ClientAppSession): File {
  // Only the lookup of the transmission host runs on the EDT; receiving continues in the caller's
  // context.
  val transmissionHost = withContext(Dispatchers.EDT, getLogsFromClientFileTransmissionHost(session))
  // The name is sanitized to be usable in a file name; true marks the file for deletion on exit.
  val file = FileUtil.createTempFile(FileUtil.sanitizeFileName(clientName) + "-logs", ".zip", true)
  transmissionHost.receiveFileAsync(file, request).await()
  return file
}

/** Zips the backend's log folder and the clients' logs into [file]. */
internal fun zipLogs(project: Project?, file: File, userLogs: List<Triple<File?, String, String?>>) {
  // use closes the zip even if adding fails; the empty prefix puts the log folder's contents at
  // the archive root.
  Compressor.Zip(file).use { zip ->
    zip.addDirectory("", PathManager.getLogDir().toFile())
    archiveUserLogs(userLogs, UniqueNameGenerator(), zip)
  }
}
