/*
 * Starts a connection session through ConnectionCompanion when invoked, passing the stored session
 * and model.
 */
package com.jetbrains.thinclient.coroutines

internal class SessionStartLambda(
    private val session: ClientConnection,
    private val model: ClientConnectionManager
) {
    suspend operator fun invoke() {
        ConnectionCompanion.startConnectionSession(ClientConnectionManager, session, model)
    }
}
