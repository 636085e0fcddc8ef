// Stand-in for the host's recreateDir: deletes a folder with its contents and creates it empty.
package com.intellij.indexing.shared.util

import java.nio.file.Files
import java.nio.file.Path

fun recreateDir(dir: Path): Path {
  if (Files.exists(dir)) Files.walk(dir).use { paths -> paths.sorted(Comparator.reverseOrder()).forEach(Files::delete) }
  return Files.createDirectories(dir)
}
