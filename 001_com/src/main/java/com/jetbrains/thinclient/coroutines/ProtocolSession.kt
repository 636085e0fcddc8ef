package com.jetbrains.thinclient.coroutines

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.j.P
import com.intellij.platform.split.connection.j.Q
import com.intellij.platform.split.connection.j.j.j.Z
import com.intellij.platform.split.connection.j.x
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The client's session with one host: its state ([state]), the transport it runs on, and what it reports. */
class ProtocolSession(val name: String, val hostName: String, val clientId: ClientId, val reportInfoReady: ReportInfo) {
    class ReportInfo(private val clientVersion: String, private val colocated: Boolean) {
        fun clientVersion(): String = clientVersion

        fun colocated(): Boolean = colocated
    }

    /**
     * Starts at x.S, the same value switchTransport resets it to.
     */
    private val state = Property<Q>(x.S)
    /**
     * Changed only through switchTransport; null before the first switch.
     */
    var transport: Z? = null
        private set

    fun state(): IPropertyView<Q> = state

    /** Moves the session onto a new transport; it is connected again once [markConnected] runs. */
    fun switchTransport(transport: Z) {
        this.transport = transport
        // Back to x.S after every switch, even to the same transport, until markConnected runs.
        state.value = x.S
    }

    fun markConnected() {
        state.value = P.S
    }
}
