package com.jetbrains.gateway.ssh.panels.recentConnections

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/** Names the `idea.log` files of a collection after where they came from, so logs of several IDEs can share one archive. */
class CollectLogPerProject {
  /** Renames `idea.log` in [logsDir] (or [logsDir] itself, when it is that file) to `<prefix>-idea.log`. */
  fun renameIdeaLogFile(logsDir: Path, prefix: String) {
    // For a directory, its idea.log; otherwise the path is taken as the log file itself.
    val log = if (Files.isDirectory(logsDir)) logsDir.resolve(IDEA_LOG) else logsDir
    // A missing or differently named file is left alone.
    if (log.fileName?.toString() == IDEA_LOG && Files.isRegularFile(log)) {
      // Overwrites an earlier copy; e.g. prefix "host1" gives host1-idea.log.
      Files.move(log, log.resolveSibling("$prefix-$IDEA_LOG"), StandardCopyOption.REPLACE_EXISTING)
    }
  }

  /** A copy of the zip [archive] with its `idea.log` entries renamed to `gateway-idea.log`; null when it cannot be read. */
  fun renameIdeaLogFileInArchive(archive: Path): Path? = try {
    val renamed = Files.createTempFile("gateway-logs-", ".zip")
    ZipFile(archive.toFile()).use { source ->
      ZipOutputStream(Files.newOutputStream(renamed)).use { target ->
        for (entry in source.entries()) {
          // Matched on the last path part only, e.g. logs/idea.log becomes logs/gateway-idea.log.
          val name = entry.name.split('/').let { parts ->
            if (parts.last() == IDEA_LOG) (parts.dropLast(1) + "gateway-$IDEA_LOG").joinToString("/") else entry.name
          }
          // New entries: names and contents carry over, times and comments do not.
          target.putNextEntry(ZipEntry(name))
          source.getInputStream(entry).use { it.copyTo(target) }
          target.closeEntry()
        }
      }
    }
    renamed
  }
  catch (e: IOException) {
    null
  }

  private companion object {
    const val IDEA_LOG = "idea.log"
  }
}
