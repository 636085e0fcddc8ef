package com.jetbrains.php.rector.run

/**
 * What a Rector run processes: the paths, the configuration file and extra command-line options.
 */
class RectorRunConfigurationOptions {
  /**
   * Both start null, unlike the paths, which start as an empty list.
   */
  var pathsToProcess: MutableList<String> = mutableListOf()
  var rectorConfigPath: String? = null
  var additionalOptions: String? = null
}
