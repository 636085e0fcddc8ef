package com.jetbrains.thinclient.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker

/** A live connection of the client: its lifetime, session, join link and ping tracker. */
class ClientConnection(
    private val lifetime: Lifetime,
    private val session: ProtocolSession,
    private val linkInfo: JoinLink,
    private val pingTracker: ProtocolPingTracker,
) {
    /**
     * Plain accessors: nothing in this class ends the lifetime or stops the ping tracker.
     */
    fun lifetime(): Lifetime = lifetime

    fun session(): ProtocolSession = session

    fun linkInfo(): JoinLink = linkInfo

    fun pingTracker(): ProtocolPingTracker = pingTracker
}
