/*
 * Gathers logs from each registered remote log collector for one recent project and packs them
 * into one timestamped temporary zip, which is then revealed to the user. Host archives are
 * untarred into temporary directories. Client logs are renamed through the handler and stored
 * under the local user name, beside the local Gateway logs. Temporary paths collect in one list
 * that is deleted after each collected set and again at the end.
 */
package com.jetbrains.gateway.ssh.panels.recentConnections

import com.intellij.ide.actions.RevealFileAction
import com.intellij.ide.logsUploader.LogPacker
import com.intellij.openapi.application.ex.ApplicationInfoEx
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.util.io.NioFiles
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.io.Compressor
import com.intellij.util.io.Decompressor
import com.jetbrains.gateway.GatewayBundle
import com.jetbrains.gateway.api.RemoteLogCollector
import com.jetbrains.gateway.api.RemoteLogCollectorBase
import com.jetbrains.gateway.ssh.panels.RecentProject

import java.nio.file.Files
import java.nio.file.Path
import java.text.SimpleDateFormat
import java.util.Date

private class CollectLogsAction(private val toolbar: ProjectActionsToolbar, private val handler: CollectLogPerProject) {
  suspend fun run(scope: ProgressCoroutineScope) {
    val collectedLogsPaths = mutableListOf<RemoteLogCollectorBase.CollectedLogs>()
    val pathsToBeCleaned = mutableListOf<Path>()
    RemoteLogCollector.EP.extensionList.forEach { collector ->
      runCatching {
        // A collector that throws is logged and skipped so the others still run, and a null result
        // adds nothing.
        scope.indicator.text = GatewayBundle.message("action.collecting.logs", collector.presentableName)

        collector.collectLogsPerProject(
          scope.indicator,
          toolbar.config,
          toolbar.recentProject as RecentProject
        )?.let(collectedLogsPaths::add)
      }.getOrLogException(ProjectActionsToolbar.logger)
      // Clears any secondary text a collector left, so the next one starts blank.
      scope.indicator.text2 = null
    }
    scope.indicator.text = GatewayBundle.message("ssh.DownloadLogsAction.progressMessage.packing")

    // The stamp is precise to the second, so runs in different seconds get different file names.
    val date = SimpleDateFormat("yyyyMMdd-HHmmss").format(Date())
    val zippedLogsFile = FileUtil.createTempFile("RemoteDev-Gtw-logs-${date}", ".zip", true)
    // Each log file must be unique in the end archive,
    // so, to distinguish local and remote logs, we add a prefix to them in the end archive
    val systemUsername = System.getProperty("user.name")
    Compressor.Zip(zippedLogsFile).use { zip ->
    for (logs in collectedLogsPaths) {
      val hostLogsAndLocalDirs = logs.hostLogs.map {
        // Each host archive gets its own temporary directory, named after the entry.
        it to FileUtil.createTempDirectory(it.name, "", true)
      }
      try {
        for ((entry, hostLogsTmpFile) in hostLogsAndLocalDirs) {
          pathsToBeCleaned.add(hostLogsTmpFile.toPath())
          // Extraction must finish before the tar is deleted on the next line.
          Decompressor.Tar(entry.path.toFile()).extract(hostLogsTmpFile)
          NioFiles.deleteRecursively(entry.path) // we don't need these logs in their archived form anymore since they are (almost) extracted
        }

        run {
          val localLogsDirName = "client"
          for (entry in logs.clientLogs) {
            handler.renameIdeaLogFile(entry.path, localLogsDirName)
            // Client logs go under the user-name folder so they cannot clash with host entries at
            // the archive root.
            zip.addDirectory("$systemUsername/${entry.name}", entry.path.toFile())
            NioFiles.deleteRecursively(entry.path)
          }

          for ((entry, hostLogsTmpFile) in hostLogsAndLocalDirs) {
            // An empty extracted directory is skipped, so the archive gets no empty host folder.
            if (hostLogsTmpFile.isDirectory && !Files.newDirectoryStream(hostLogsTmpFile.toPath()).iterator().hasNext()) {
              continue
            }


            zip.addDirectory(entry.name, hostLogsTmpFile)
          }

        }
      }
      catch (e: Exception) {
        // A failure is only logged, so the loop moves on to the next collected set.
        ProjectActionsToolbar.logger.error("Failed to add files to gtw archive", e)
      }
      finally {
        // Runs even when zipping fails, so the extracted directories are always removed.
        pathsToBeCleaned.forEach { NioFiles.deleteRecursively(it) }
      }
    }
      // Add Gateway logs
      val localGtwLogs = LogPacker.packLogs(null)
      // Gateway logs land under the user name and the API version, next to the client logs.
      val dirname = ApplicationInfoEx.getInstanceEx().apiVersionAsNumber.asString()
      val renamedGtwLogs = handler.renameIdeaLogFileInArchive(localGtwLogs)
      // When renaming yields null, the packed logs are not added but are still deleted below.
      if (renamedGtwLogs!=null) {
        zip.addAllFromZip(renamedGtwLogs, "${systemUsername}/$dirname");
        pathsToBeCleaned.add(renamedGtwLogs)
      }
      pathsToBeCleaned.add(localGtwLogs)
      pathsToBeCleaned.forEach { NioFiles.deleteRecursively(it) }
    }

    // Runs after the use block has closed the zip, so the archive is complete.
    RevealFileAction.openFile(zippedLogsFile)
  }
}
