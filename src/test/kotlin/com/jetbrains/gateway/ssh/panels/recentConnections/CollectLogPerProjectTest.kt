/*
 * Checks how CollectLogPerProject renames idea.log. In a directory the file gets the given source
 * as a prefix, so "client" turns idea.log into client-idea.log. Inside a zip archive the entry
 * log/idea.log becomes log/gateway-idea.log, while other entries keep their names and order.
 */
package com.jetbrains.gateway.ssh.panels.recentConnections

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

class CollectLogPerProjectTest {
  @TempDir lateinit var tmp: Path

  @Test
  fun ideaLogsAreNamedAfterTheirSource() {
    Files.writeString(tmp.resolve("idea.log"), "client")
    CollectLogPerProject().renameIdeaLogFile(tmp, "client")
    assertTrue(Files.exists(tmp.resolve("client-idea.log")))

    val zip = tmp.resolve("logs.zip")
    ZipOutputStream(Files.newOutputStream(zip)).use { out ->
      listOf("log/idea.log", "log/other.log").forEach { out.putNextEntry(ZipEntry(it)); out.write(1); out.closeEntry() }
    }
    val renamed = CollectLogPerProject().renameIdeaLogFileInArchive(zip)!!
    assertEquals(listOf("log/gateway-idea.log", "log/other.log"), ZipFile(renamed.toFile()).use { f -> f.entries().toList().map { it.name } })
    // A plain log file that is not an archive makes renameIdeaLogFileInArchive return null.
    assertNull(CollectLogPerProject().renameIdeaLogFileInArchive(tmp.resolve("client-idea.log")))
  }
}
