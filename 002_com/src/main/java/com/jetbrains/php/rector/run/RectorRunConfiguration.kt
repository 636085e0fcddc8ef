package com.jetbrains.php.rector.run

import com.intellij.openapi.project.Project

/**
 * A Rector run of a project with its options.
 */
class RectorRunConfiguration(val project: Project, val options: RectorRunConfigurationOptions) {
  /**
   * Each call returns a new editor over the same options object.
   */
  fun getConfigurationEditor(): RectorConfigurationSettingsEditor = RectorConfigurationSettingsEditor(project, options)
}
