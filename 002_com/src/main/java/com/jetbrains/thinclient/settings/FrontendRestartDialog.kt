package com.jetbrains.thinclient.settings

import com.intellij.util.getApplication
import com.intellij.util.ui.RestartDialog
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rdclient.client.getFrontendSessions
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.thinclient.mode.FrontendRestartMode
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper

/**
 * Requests a backend restart through the first frontend session.
 * Falls back to the default restart dialog, shown in the frontend, when restarting locally or when no session is available.
 */
class FrontendRestartDialog : RestartDialog {
  companion object {
    private const val errorMessage = ""
  }

  override fun showRestartRequired() {
    if (FrontendRestartMode.INSTANCE.shouldRestartLocally()) {
      RestartDialogImpl.showRestartRequired()
      return
    }

    val frontendSession = getFrontendSessions(getApplication()).firstOrNull()

    if (frontendSession == null) {
      logger.error(errorMessage)
      RestartDialogImpl.showRestartRequired()
      return
    }

    val protocol = frontendSession.getProtocol()
    ThinClientPluginSyncProtocolHelper.requestBackendRestart(protocol = protocol, restartEvenIfDeviceHasNotBeenUsed = true)
  }
}
