// Stand-in for the host's WebProjectTemplate: a project generator with a settings peer, made once per template.
package com.intellij.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

abstract class WebProjectTemplate<T : Any> {
  private val lazyPeer: Lazy<ProjectGeneratorPeer<T>> by lazy { lazy { createPeer() } }

  abstract fun getName(): String

  abstract fun getDescription(): String?

  abstract fun createPeer(): ProjectGeneratorPeer<T>

  abstract fun generateProject(project: Project, baseDir: VirtualFile, settings: T)

  fun createLazyPeer(): Lazy<ProjectGeneratorPeer<T>> = lazyPeer
}
