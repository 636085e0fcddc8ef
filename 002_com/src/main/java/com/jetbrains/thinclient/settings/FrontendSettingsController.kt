/*
 * Adapts RdSettingsController so that settings are kept in FrontendSettingsStorageService. Project
 * controllers it creates are of this same frontend type.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsController

/**
 * A custom RdSettingsController that uses FrontendSettingsStorageService as storage
 */
class FrontendSettingsController(project: Project? = null) : RdSettingsController(project) {
  /**
   * Looked up from the inherited componentManager on each call rather than cached.
   */
  override fun getStorageService(): FrontendSettingsStorageService {
    return componentManager.service<FrontendSettingsStorageService>()
  }

  /**
   * Returns this subclass so that project-level controllers also go through
   * FrontendSettingsStorageService.
   */
  override fun createProjectController(project: Project): DelegatedSettingsController {
    return FrontendSettingsController(project)
  }
}
