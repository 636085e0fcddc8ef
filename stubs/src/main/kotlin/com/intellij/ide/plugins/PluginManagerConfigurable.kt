// Stand-in for the host's plug-ins settings page.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable
import javax.swing.JComponent

class PluginManagerConfigurable : Configurable {
  override fun getDisplayName(): String = "Plugins"

  override fun createComponent(): JComponent? = null

  override fun isModified(): Boolean = false

  override fun apply() {
  }

  /** No marketplace is reachable, so there is no tab to open. */
  fun openMarketplaceTab(option: String) {
  }
}
