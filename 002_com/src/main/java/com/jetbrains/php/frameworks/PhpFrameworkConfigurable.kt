package com.jetbrains.php.frameworks

import com.intellij.openapi.options.Configurable

/**
 * A framework's entry of the PHP frameworks settings page.
 */
interface PhpFrameworkConfigurable : Configurable {
  /**
   * Identifies the entry apart from its display name.
   */
  val id: String

  /** Whether the project uses the framework, so the page shows its group expanded. */
  fun isBeingUsed(): Boolean
}
