/*
 * Sends a refresh request to the frontend before a refresh, but only after the save-all listener
 * has been created and while a session exists.
 */
package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.frontendAppSessionOrNull

internal fun beforeRefresh() {
    if (FrontendSaveAllDocumentsListener.isUninitialized) {
        return
    }

    val appSession = frontendAppSessionOrNull ?: return
    FrontendAsyncRequestExecutor.getInstance(appSession).submitRequest(
        FrontendRefreshRequest()
    )
}
