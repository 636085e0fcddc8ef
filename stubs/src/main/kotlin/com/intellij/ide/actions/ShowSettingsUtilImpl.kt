// Stand-in for the host's ShowSettingsUtilImpl: the settings page groups, none registered here.
package com.intellij.ide.actions

import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project

object ShowSettingsUtilImpl {
  @JvmStatic
  fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> = emptyArray()
}
