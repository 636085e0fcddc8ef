// Stand-in for the host's UI-interaction helper: runs a client's UI interaction under a marker naming its source.
package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession

interface FeelLuckyUiMarker

class BeControlsFeelLuckyUiMarker : FeelLuckyUiMarker

class BackendFeelLuckyUiHelper {
  fun <T> executeWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> T): T = action()

  fun <T> tryExecuteWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> T): T = action()

  fun <T> allowComponentPopup(action: () -> T): T = action()

  companion object {
    private val helpers = java.util.WeakHashMap<ClientAppSession, BackendFeelLuckyUiHelper>()

    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = synchronized(helpers) { helpers.getOrPut(session) { BackendFeelLuckyUiHelper() } }
  }
}
