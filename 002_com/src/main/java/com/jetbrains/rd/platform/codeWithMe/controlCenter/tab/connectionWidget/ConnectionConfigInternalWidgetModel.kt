package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration

/** State of the internal connection-config widget: the transport speed line and the ping delays chosen in it. */
internal class ConnectionConfigInternalWidgetModel(val lifetime: Lifetime) {
  val transportSpeedStateProperty: Property<String> = Property("")
  /**
   * Null until a delay is chosen; the same holds for the UI ping delay.
   */
  val directPingDelayProperty: Property<Duration?> = Property(null)
  val uiPingDelayProperty: Property<Duration?> = Property(null)

  fun onDirectPingDelayChanged(delay: Duration) = directPingDelayProperty.set(delay)

  fun onUiPingDelayChanged(delay: Duration) = uiPingDelayProperty.set(delay)
}
