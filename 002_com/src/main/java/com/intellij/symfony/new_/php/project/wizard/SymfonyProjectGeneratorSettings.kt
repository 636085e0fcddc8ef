package com.intellij.symfony.new_.php.project.wizard

import com.intellij.openapi.observable.properties.AtomicProperty

/**
 * The wizard's choices; "latest" as the version leaves the version to Composer.
 */
class SymfonyProjectGeneratorSettings {
  val projectType: AtomicProperty<SymfonyProjectType> = AtomicProperty(SymfonyProjectType.SKELETON)
  /**
   * Any value other than "latest" is appended as a Composer version constraint.
   */
  val version: AtomicProperty<String> = AtomicProperty("latest")
  val createGit: AtomicProperty<Boolean> = AtomicProperty(false)
  /** The id of the PHP interpreter Composer runs with. */
  var interpreterId: String? = null
}
