// Stand-in for the host's DumpAction: an internal action that writes a report into a file under the project's folder.
package com.jetbrains.rd.platform.internal

import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.project.Project
import java.io.Writer
import java.nio.file.Files
import java.nio.file.Path

abstract class DumpAction : DumbAwareAction() {
  protected fun dumpToFile(project: Project, fileName: String, write: (Writer) -> Unit) {
    val file = Path.of(project.basePath ?: System.getProperty("java.io.tmpdir"), fileName)
    Files.newBufferedWriter(file).use(write)
  }
}
