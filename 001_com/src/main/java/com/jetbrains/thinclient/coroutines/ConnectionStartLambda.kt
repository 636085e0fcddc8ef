/*
 * Wraps a connection model and its owner into a suspend callable that starts a session through
 * ConnectionCompanion.
 */
package com.jetbrains.thinclient.coroutines

import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel

internal class ConnectionStartLambda(
    private val model: CodeWithMeConnectionExtModel,
    private val owner: ClientConnection
) {
    suspend operator fun invoke() {
        ConnectionCompanion.startSession(ClientConnectionManager, model, owner)
    }
}
