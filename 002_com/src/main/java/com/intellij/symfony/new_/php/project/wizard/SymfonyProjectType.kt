package com.intellij.symfony.new_.php.project.wizard

import com.intellij.symfony.SymfonyBundle

/**
 * What a new Symfony project starts from: the skeleton alone, the skeleton with the web application
 * pack, or the demo application.
 */
enum class SymfonyProjectType(val packageName: String, private val nameKey: String) {
  SKELETON("symfony/skeleton", "project.type.skeleton"),
  /**
   * Same package as SKELETON; only the webapp step added by the generator sets it apart.
   */
  WEB_APPLICATION("symfony/skeleton", "project.type.web.application"),
  DEMO("symfony/symfony-demo", "project.type.demo");

  val presentableName: String
    get() = SymfonyBundle.message(nameKey)
}
