package com.jetbrains.thinclient.coroutines

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/** Runs while a reconnection to [settings] is under way: the connection shows as connecting until the watcher is cancelled. */
internal suspend fun ConnectionWatcher(settings: ConnectionSettings, scope: CoroutineScope): Nothing {
    // Set before suspending, so connecting shows at once.
    ConnectionServiceHolder.setState(ConnectionStateKind.Connecting)
    // Ends only by cancellation, never normally.
    awaitCancellation()
}
