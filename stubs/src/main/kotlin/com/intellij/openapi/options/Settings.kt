// Stand-in for the host's settings pages: no page is registered and no settings dialog can show here.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project

interface ConfigurableGroup {
  fun getShortName(): String?
}

/**
 * No dialog opens here; editConfigurable always answers false.
 */
open class ShowSettingsUtil {
  open fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
  }

  open fun showSettingsDialog(project: Project?, nameToSelect: String) {
  }

  open fun <T : Configurable> showSettingsDialog(project: Project?, configurableClass: Class<T>) {
  }

  open fun editConfigurable(project: Project?, configurable: Configurable): Boolean = false

  companion object {
    private val instance = ShowSettingsUtil()

    @JvmStatic
    fun getInstance(): ShowSettingsUtil = instance
  }
}
