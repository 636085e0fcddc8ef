package com.jetbrains.thinclient.diagnostics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The last ping times to the host, straight ([pingDirect]) and through its UI thread ([pingUiThread]); -1 while unknown. */
class ProtocolPingTracker {
    private val direct = MutableStateFlow(-1L)
    private val uiThread = MutableStateFlow(-1L)
    val pingDirect: StateFlow<Long> = direct
    val pingUiThread: StateFlow<Long> = uiThread

    fun reportPing(directMs: Long, uiThreadMs: Long) {
        // Set one after the other, so a collector can briefly see a new direct value beside an old
        // UI-thread value.
        direct.value = directMs
        uiThread.value = uiThreadMs
    }

    fun clear() {
        // -1 marks both values as unknown again.
        reportPing(-1, -1)
    }

    /** Pings arrive through [reportPing]; this keeps the tracker alive in [scope] until it is cancelled. */
    suspend fun monitorPingTime(scope: CoroutineScope): Nothing = awaitCancellation()
}
