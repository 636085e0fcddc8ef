/*
 * Refreshes the model's transport speed text from the wires currently registered with the wire
 * stats registry service.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsPresentationUtil
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsRegistryService

/**
 * Suspending, so callers must run it in a coroutine; each call replaces the previous text rather
 * than appending to it.
 */
internal suspend fun ConnectionConfigInternalWidgetModel.updateWireStats() {
  transportSpeedStateProperty.set(
    WireStatsPresentationUtil.getWireStatsPresentableText(WireStatsRegistryService.getInstance().getRegisteredWires()))
}
