// Stand-in for the host's EditMemorySettingsServiceImpl: a memory setting saved replaces its option's line in the user options file.
package com.intellij.diagnostic

import java.nio.file.Files
import java.nio.file.Path

open class EditMemorySettingsServiceImpl {
  open fun getUserOptionsFile(): Path? = VMOptions.getUserOptionsFile()

  open fun save(option: VMOptions.MemoryKind, value: Int) {
    val file = getUserOptionsFile() ?: return
    val lines = if (Files.exists(file)) Files.readAllLines(file).filterNot { it.startsWith(option.optionName) } else emptyList()
    Files.createDirectories(file.parent)
    Files.write(file, lines + "${option.optionName}${value}m")
  }
}
