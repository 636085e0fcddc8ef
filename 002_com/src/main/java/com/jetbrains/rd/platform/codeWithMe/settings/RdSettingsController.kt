/*
 * Routes setting reads and writes to a storage service that subclasses supply, and builds
 * project-level controllers beneath the application-level one. An instance without a project acts
 * for the application. createChild returns a subclass-made controller only on that
 * application-level instance when the container is a Project, and null otherwise, so project
 * controllers have no children.
 */
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import com.intellij.platform.settings.GetResult
import com.intellij.platform.settings.SettingDescriptor

/** A settings controller backed by an rd settings storage: the application's, and one per project as its child. */
abstract class RdSettingsController(protected val project: Project?) : DelegatedSettingsController {
  /**
   * Falls back to the application when no project is set.
   */
  protected val componentManager: ComponentManager get() = project ?: ApplicationManager.getApplication()

  abstract fun getStorageService(): RdSettingsStorageService

  abstract fun createProjectController(project: Project): DelegatedSettingsController

  override fun <T> getItem(key: SettingDescriptor<T>): GetResult<T> = getStorageService().getItem(key)

  override fun <T> setItem(key: SettingDescriptor<T>, value: T?): Boolean = getStorageService().setItem(key, value)

  override fun createChild(container: ComponentManager): DelegatedSettingsController? =
    if (project == null && container is Project) createProjectController(container) else null
}
