package com.jetbrains.thinclient.connection

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The state of the client's connection, as shown to the user. */
object ConnectionServiceHolder {
    /**
     * Null until the first setState; setting the value it already holds notifies no collector.
     */
    private val state = MutableStateFlow<ConnectionStateKind?>(null)
    val connectionState: StateFlow<ConnectionStateKind?> = state

    fun setState(kind: ConnectionStateKind) {
        state.value = kind
    }
}
