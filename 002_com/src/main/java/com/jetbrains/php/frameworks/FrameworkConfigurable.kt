/*
 * Shows a frameworks settings entry that tracks whether one plugin is installed and enabled, and
 * gives a link that opens either that plugin's own settings page or the plugin manager. Plugin
 * status is read once at construction into two flags. isModified compares those flags with the
 * current status, and apply copies the current status back into them. createComponent reads the
 * flags only while building, so the link it picks reflects status at build time, and isBeingUsed
 * is true only when both flags hold.
 */
package com.jetbrains.php.frameworks

import com.intellij.ide.DataManager
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.components.ActionLink
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.php.PhpBundle
import javax.swing.JComponent

internal class FrameworkConfigurable(val project: Project, private val pluginId: PluginId, private val frameworkConfigurableId: String, internal val settingsConfigurableId: String, @NlsContexts.ConfigurableName val name: String) : PhpFrameworkConfigurable {
  /**
   * Snapshot taken at construction; isModified compares against it and apply refreshes it.
   */
  internal var isInstalled = PluginManagerCore.isPluginInstalled(pluginId)
  internal var isEnabled = !PluginManagerCore.isDisabled(pluginId)
  override val id: String
    get() = frameworkConfigurableId

  override fun createComponent(): JComponent {
    return panel {
      row {
        // Chosen once at build time; later flag changes do not swap the link without rebuilding
        // the component.
        if (isInstalled && isEnabled) {
          link(PhpBundle.message("php.framework.settings.page")) {
            // The Settings dialog is looked up through the clicked link's data context; if none is
            // found, the click does nothing.
            Settings.KEY.getData(DataManager.getInstance().getDataContext(it.source as ActionLink))?.apply {
              select(find(settingsConfigurableId))
            }
          }
        }
        else {
          // An installed but disabled plugin gets the enable text, and a plugin that is not
          // installed gets the install text.
          val linkText = when (isInstalled) {
            true -> PhpBundle.message("php.framework.enable.plugin")
            false -> PhpBundle.message("php.framework.install.plugin")
          }
          link(linkText) {
            val settings = Settings.KEY.getData(DataManager.getInstance().getDataContext(it.source as ActionLink))
            val pluginManager = settings?.find("preferences.pluginManager")
            // Only a plugin manager of this type is navigated to; any other result, or null,
            // leaves the click without effect.
            if (pluginManager is PluginManagerConfigurable) {
              val promise = settings.select(pluginManager, name)
              if (!isInstalled) {
                // Runs only after the selection completes, and only for plugins not yet installed,
                // so the marketplace tab opens on the already shown page.
                promise.doWhenDone(Runnable { pluginManager.openMarketplaceTab(name) })
              }
            }
          }
        }
      }
    }
  }

  /**
   * True when either status differs from the snapshot; for example, disabling the plugin after
   * construction makes the enabled check differ.
   */
  override fun isModified() = isInstalled != PluginManagerCore.isPluginInstalled(pluginId) || isEnabled != !PluginManagerCore.isDisabled(pluginId)

  override fun apply() {
    isInstalled = PluginManagerCore.isPluginInstalled(pluginId)
    isEnabled = !PluginManagerCore.isDisabled(pluginId)
  }

  override fun getDisplayName() = name

  override fun isBeingUsed() = isInstalled && isEnabled
}
