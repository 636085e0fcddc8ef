// Stand-in for the host's DumpAction: an internal action that writes a report into a dump file of its own in the log folder.
package com.jetbrains.rd.platform.internal

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.project.Project
import java.io.Writer
import java.nio.file.Files
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

abstract class DumpAction : DumbAwareAction() {
  /** Writes the report to a new file named from [fileName] and the time, in the log folder. */
  protected fun dumpToFile(project: Project, fileName: String, write: (Writer) -> Unit) {
    val time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS"))
    val file = Files.createDirectories(PathManager.getLogDir()).resolve("$fileName$time.txt")
    Files.newBufferedWriter(file).use(write)
  }
}
