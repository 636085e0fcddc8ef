/*
 * Application-level service that holds one in-memory flag, true at creation, which callers read
 * and set on the single instance returned by getInstance.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.util.getApplication
import com.jetbrains.rd.platform.util.idea.LifetimedService

@Service(Service.Level.APP)
class RestartOnUiChangeManager : LifetimedService() {
  companion object {
    fun getInstance(): RestartOnUiChangeManager = getApplication().service()
  }

  private var showRestartDialog: Boolean = true

  fun getShowRestartDialogOption(): Boolean = showRestartDialog

  /**
   * Overwrites the flag unconditionally and notifies no one.
   */
  fun setShowRestartDialog(shouldRestart: Boolean) {
    showRestartDialog = shouldRestart
  }
}
