/*
 * Tests how connection diagnostics depend on the shared ThinClientConnectionState flags active and
 * unknowledgeableJoinLink. It covers the ping status level, the reported network latency and the
 * icon of the log-collecting action. The flags are global, so each test sets them as it goes, and
 * reset puts both back to false after every test.
 */
package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.MetricsStatus
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.AfterEach
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ConnectionStatusTest {
  @AfterEach
  fun reset() {
    ThinClientConnectionState.active = false
    ThinClientConnectionState.unknowledgeableJoinLink = false
  }

  @Test
  fun pingLevelIsDangerWhileNotConnected() {
    // While the client is not active, a Warning ping is reported as DANGER; once active, it maps
    // to WARNING.
    assertEquals(MetricsStatus.DANGER, PingStatus.Companion.Status.Warning.toMetricStatus())
    ThinClientConnectionState.active = true
    assertEquals(MetricsStatus.WARNING, PingStatus.Companion.Status.Warning.toMetricStatus())
    assertEquals(MetricsStatus.NORMAL, PingStatus.Companion.Status.Normal.toMetricStatus())
  }

  @Test
  fun latencyReportsConnectedOrNoConnection() {
    val tracker = NetworkLatencyTracker(Lifetime.Eternal)
    // Before anything is reported, the latency is NotInitialized.
    assertEquals(ThinClientNetworkLatency.NotInitialized, tracker.networkLatency.value)
    tracker.reportNetworkLatency(-1)
    // While the client is inactive, reporting -1 gives NoConnectionToHost.
    assertEquals(ThinClientNetworkLatency.NoConnectionToHost, tracker.networkLatency.value)
    ThinClientConnectionState.active = true
    tracker.reportNetworkLatency(40)
    assertEquals(ThinClientNetworkLatency.Connected(40), tracker.networkLatency.value)
    ThinClientConnectionState.unknowledgeableJoinLink = true
    tracker.reportNetworkLatency(40)
    // With the join-link flag set, even a report of 40 while active is shown as no connection.
    assertEquals(ThinClientNetworkLatency.NoConnectionToHost, tracker.networkLatency.value)
  }

  @Test
  fun logsActionShowsThePreviewIconWhenDisconnectedOrInTheHostMenu() {
    // Builds an event for the given place with an empty presentation, runs the action's update,
    // and returns the icon that update set.
    fun iconAt(place: String): javax.swing.Icon? {
      val e = AnActionEvent.createEvent(null, Presentation(null, null, null), place, ActionUiKind.TOOLBAR, null)
      ClientCollectZippedLogsWithRemoteAction().update(e)
      return e.presentation.icon
    }
    assertEquals(AllIcons.Actions.Preview, iconAt("MainMenu"))
    ThinClientConnectionState.active = true
    // Once the client is active the icon is cleared, except at the host menu place checked next.
    assertNull(iconAt("MainMenu"))
    assertEquals(AllIcons.Actions.Preview, iconAt(UnattendedHostMenuLabelAction.ACTION_PLACE))
  }
}
