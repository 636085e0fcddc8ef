/*
 * Supplies the duration property for the client ping timeout. The property starts at the value
 * TimeoutSettings returns, is bound to the model's lifetime, and stores accepted edits back into
 * TimeoutSettings.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.jetbrains.rd.platform.codeWithMe.connection.settings.TimeoutSettings
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionPropertyFactory

// Builds the pings interval property; entries without a valid duration are ignored.
internal class PingsIntervalPropertyProvider(
  private val model: ConnectionConfigInternalWidgetModel
) : () -> ConnectionConfigDurationProperty {
  /**
   * Each call builds a new property from the value stored at that moment, so properties built
   * earlier are not refreshed by this call.
   */
  override fun invoke(): ConnectionConfigDurationProperty =
    ConnectionPropertyFactory.createDurationProperty(model.lifetime, TimeoutSettings.getClientPingTimeoutMs()) { entry ->
      entry.toKotlinDurationOrNull()?.let(TimeoutSettings::setClientPingTimeoutMs)
    }
}
