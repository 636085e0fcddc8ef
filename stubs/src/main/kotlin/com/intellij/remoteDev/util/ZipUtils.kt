// Stand-in for the host's remote-dev zip helper: copies a zip's entries under a prefix.
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import java.nio.file.Path
import java.util.zip.ZipFile

fun Compressor.addAllFromZip(zip: Path, prefix: String) {
  ZipFile(zip.toFile()).use { source ->
    for (entry in source.entries()) {
      if (!entry.isDirectory) addFile("$prefix/${entry.name}", source.getInputStream(entry).use { it.readAllBytes() })
    }
  }
}
