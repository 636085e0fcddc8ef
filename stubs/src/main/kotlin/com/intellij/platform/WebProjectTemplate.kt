// Stand-in for the host's WebProjectTemplate: a project generator with a settings peer, made once per template.
package com.intellij.platform

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import javax.swing.Icon

abstract class WebProjectTemplate<T : Any> : ProjectTemplate {
  private val lazyPeer: Lazy<ProjectGeneratorPeer<T>> by lazy { lazy { createPeer() } }

  abstract override fun getName(): String

  abstract override fun getDescription(): String?

  open fun getId(): String = getName()

  open fun getIcon(): Icon? = null

  open fun isPrimaryGenerator(): Boolean = true

  open fun getHelpId(): String? = null

  abstract fun createPeer(): ProjectGeneratorPeer<T>

  /** The stand-in has no modules; a generator that needs none overrides the form without one. */
  open fun generateProject(project: Project, baseDir: VirtualFile, settings: T, module: Module?) = generateProject(project, baseDir, settings)

  open fun generateProject(project: Project, baseDir: VirtualFile, settings: T) {
  }

  fun createLazyPeer(): Lazy<ProjectGeneratorPeer<T>> = lazyPeer
}
