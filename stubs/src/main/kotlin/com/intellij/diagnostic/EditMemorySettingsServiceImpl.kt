// Stand-in for the host's EditMemorySettingsServiceImpl: memory settings saved are kept by kind.
package com.intellij.diagnostic

import java.nio.file.Path

open class EditMemorySettingsServiceImpl {
  val saved: MutableMap<VMOptions.MemoryKind, Int> = java.util.EnumMap(VMOptions.MemoryKind::class.java)

  open fun getUserOptionsFile(): Path? = VMOptions.getUserOptionsFile()

  open fun save(option: VMOptions.MemoryKind, value: Int) {
    saved[option] = value
  }
}
