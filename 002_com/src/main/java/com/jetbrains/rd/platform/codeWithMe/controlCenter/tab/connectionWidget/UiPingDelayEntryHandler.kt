package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationEntry

// Forwards a valid duration entry to the model; other entries are ignored.
internal class UiPingDelayEntryHandler(
  private val model: ConnectionConfigInternalWidgetModel
) : (ConnectionConfigDurationEntry) -> Unit {
  override fun invoke(entry: ConnectionConfigDurationEntry) = entry.toKotlinDurationOrNull()?.let {
    model.onUiPingDelayChanged(it)
  }.let { }
}
