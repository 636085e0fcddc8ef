package com.jetbrains.php.frameworks

import com.intellij.openapi.project.Project
import org.jetbrains.annotations.Nls

/**
 * Supplies a framework's entry of the PHP frameworks settings page.
 */
interface PhpFrameworkConfigurableProvider {
  @Nls
  fun getName(): String

  fun createConfigurable(project: Project): PhpFrameworkConfigurable
}
