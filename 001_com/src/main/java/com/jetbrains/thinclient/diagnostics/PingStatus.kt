/*
 * Defines three ping severity levels and maps them to metrics statuses. While no thin-client
 * connection is active, every level maps to DANGER.
 */
package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.MetricsStatus

internal fun PingStatus.Companion.Status.toMetricStatus() =
    if (ThinClientConnectionState.isActive())
        /**
         * The when is exhaustive over the sealed Status, so adding a subclass requires a branch
         * here.
         */
        when (this) {
            is PingStatus.Companion.Status.Danger -> MetricsStatus.DANGER
            is PingStatus.Companion.Status.Normal -> MetricsStatus.NORMAL
            is PingStatus.Companion.Status.Warning -> MetricsStatus.WARNING
        }
    else MetricsStatus.DANGER

class PingStatus {
    companion object {
        sealed class Status {
            object Normal : Status()
            object Warning : Status()
            object Danger : Status()
        }
    }
}
