/*
 * Sends a save-all request to the frontend session before the IDE saves all documents, and sets a
 * shared flag on creation that the refresh and save hooks check before sending anything.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.frontendAppSession

class FrontendSaveAllDocumentsListener  : FileDocumentManagerListener {
    init {
        initialized = true
    }

    /**
     * Uses frontendAppSession directly, unlike the refresh and save hooks, which return when no
     * session is available.
     */
    override fun beforeAllDocumentsSaving() {
        FrontendAsyncRequestExecutor.getInstance(frontendAppSession).submitRequest(
            FrontendSaveAllRequest()
        )
    }

    companion object {
        // Set once the listener is created; refresh and save requests are skipped until then.
        var initialized = false

        val isUninitialized: Boolean
            get() = !initialized
    }
}
