/*
 * Keeps the latest network latency as an observable property and moves it between states on each
 * report. A negative value, or a join link flagged by isUnknowledgeableJoinLink, gives
 * NoConnectionToHost. Any other report gives Connected, which a background task later downgrades
 * to NoValueFromGateway. Each report takes a new lifetime from SequentialLifetimes and so ends the
 * previous one, which means only the newest stale check can still fire.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.rd.util.launchBackground
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.coroutines.settings.TimeoutSettings
import kotlinx.coroutines.delay

class NetworkLatencyTracker(connectionLifetime: Lifetime) {
    private val staleStatusCheckLifetimes = SequentialLifetimes(connectionLifetime)
    private val _networkLatency = Property<ThinClientNetworkLatency>(ThinClientNetworkLatency.NotInitialized)
    val networkLatency: IPropertyView<ThinClientNetworkLatency> = _networkLatency

    fun reportNetworkLatency(latency: Int) {
        val isUnknowledgeableJoinLink = ThinClientConnectionState.isUnknowledgeableJoinLink()
        // next() is called even on the no-connection path, which cancels a stale check left over
        // from an earlier report so it cannot overwrite NoConnectionToHost.
        val lifetimeDefinition = staleStatusCheckLifetimes.next()

        if (isUnknowledgeableJoinLink || latency < 0) {
            _networkLatency.value = ThinClientNetworkLatency.NoConnectionToHost
        } else {
            _networkLatency.value = ThinClientNetworkLatency.Connected(latency)

            lifetimeDefinition.launchBackground {
                if (ThinClientConnectionState.isActive()) {
                    // When the connection is not active, the delay is skipped and the value goes
                    // stale at once.
                    delay(TimeoutSettings.Defaults.staleStatusDelay().get())
                }

                _networkLatency.value = ThinClientNetworkLatency.NoValueFromGateway(latency)
            }
        }
    }
}
