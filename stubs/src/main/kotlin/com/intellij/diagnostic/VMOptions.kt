// Stand-in for the host's VMOptions: where the IDE's VM options live; the stand-in has no bundled options file.
package com.intellij.diagnostic

import java.nio.file.Path

object VMOptions {
  enum class MemoryKind { HEAP, METASPACE, CODE_CACHE }

  @JvmStatic
  fun getPlatformOptionsFile(): Path? = null

  @JvmStatic
  fun getUserOptionsFile(): Path? = null
}
