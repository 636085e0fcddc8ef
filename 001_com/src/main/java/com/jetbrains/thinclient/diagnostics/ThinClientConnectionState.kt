package com.jetbrains.thinclient.diagnostics

/** Whether the client is connected to its host, and whether the join link is one the client cannot query for latency. */
object ThinClientConnectionState {
    /**
     * Volatile for visibility across threads; the two flags are not updated together atomically.
     */
    @Volatile
    var active: Boolean = false

    @Volatile
    var unknowledgeableJoinLink: Boolean = false

    fun isActive(): Boolean = active

    fun isUnknowledgeableJoinLink(): Boolean = unknowledgeableJoinLink
}
