/*
 * Supplies the Symfony entry for the PHP frameworks settings by building a FrameworkConfigurable
 * with fixed identifiers and a display name.
 */
package com.jetbrains.php.frameworks

import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.project.Project
import com.jetbrains.php.PhpBundle

class SymfonyConfigurableProvider : PhpFrameworkConfigurableProvider {
  override fun getName() = PhpBundle.message("php.framework.symfony.plugin")

  /**
   * The fourth argument is the settings page opened when the plugin is installed and enabled; the
   * same message serves as the shown name and the marketplace search text.
   */
  override fun createConfigurable(project: Project): PhpFrameworkConfigurable = FrameworkConfigurable(project,
                                                                            PluginId.getId("fr.adrienbrault.idea.symfony2plugin"),
                                                                            "php.symfony.configurable",
                                                                            "Symfony2.SettingsForm",
                                                                            PhpBundle.message("php.framework.symfony.plugin"))
}
