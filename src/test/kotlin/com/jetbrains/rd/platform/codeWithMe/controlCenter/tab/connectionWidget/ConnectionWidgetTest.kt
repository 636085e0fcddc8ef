/*
 * Checks that values typed into the connection widget are parsed and applied. A ping interval
 * string goes through the provider into the client ping timeout setting, and duration entries set
 * the model's delay properties. Once the widget's lifetime ends, further submissions no longer
 * change the setting.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.jetbrains.rd.platform.codeWithMe.connection.settings.TimeoutSettings
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationEntry
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import kotlin.time.Duration.Companion.seconds

class ConnectionWidgetTest {
  @Test
  fun validEntriesReachTheSettingsAndTheModel() {
    val lifetime = LifetimeDefinition()
    val model = ConnectionConfigInternalWidgetModel(lifetime)
    val pings = PingsIntervalPropertyProvider(model)()
    pings.submit("1500")
    // A non-numeric entry is dropped, so the timeout stays at 1500.
    pings.submit("soon")
    assertEquals(1500, TimeoutSettings.getClientPingTimeoutMs())

    DirectPingDelayEntryHandler(model)(ConnectionConfigDurationEntry("2s"))
    // A negative duration leaves the UI delay unset, as the null check below shows.
    UiPingDelayEntryHandler(model)(ConnectionConfigDurationEntry("-1"))
    assertEquals(2.seconds, model.directPingDelayProperty.value)
    assertNull(model.uiPingDelayProperty.value)

    // After termination the submission of 10 is ignored and the timeout is still 1500.
    lifetime.terminate()
    pings.submit("10")
    assertEquals(1500, TimeoutSettings.getClientPingTimeoutMs())
  }
}
