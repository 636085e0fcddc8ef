// Stand-in for the host's VMOptions: where the IDE's VM options live, the bundled file under the home path, the user's under the config path.
package com.intellij.diagnostic

import com.intellij.openapi.application.PathManager
import java.nio.file.Path

object VMOptions {
  enum class MemoryKind(val optionName: String) { HEAP("-Xmx"), METASPACE("-XX:MaxMetaspaceSize="), CODE_CACHE("-XX:ReservedCodeCacheSize=") }

  private const val FILE_NAME = "php-ide64.vmoptions"

  @JvmStatic
  fun getPlatformOptionsFile(): Path? = Path.of(PathManager.getHomePath(), "bin", FILE_NAME)

  @JvmStatic
  fun getUserOptionsFile(): Path? = Path.of(PathManager.getConfigPath(), FILE_NAME)
}
