/*
 * Hands a ConnectionSettings StateFlow to the controller's collectConnectionInfo each time this
 * callable is invoked.
 */
package com.jetbrains.thinclient.coroutines

import kotlinx.coroutines.flow.StateFlow

internal class FlowCollectionLambda(
    private val source: ReconnectionController,
    private val flow: StateFlow<ConnectionSettings>
) {
    suspend operator fun invoke() {
        source.collectConnectionInfo(flow)
    }
}
