// Stand-in for the host's log transmission helpers: the failure of a log transfer and the removal of a sent temp file.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.util.io.FileUtil
import java.nio.file.Path

class LogTransmissionException(message: String) : Exception(message)

fun Path.deleteTempDirectory() {
  FileUtil.delete(toFile())
}
