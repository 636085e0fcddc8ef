/*
 * Turns a pre-save notice into a settings-save request for the frontend, passing the task's
 * force-all-settings flag and the immediate-execution flag through unchanged.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.frontendAppSessionOrNull

internal fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    if (FrontendSaveAllDocumentsListener.isUninitialized) {
        return
    }

    // Without a session the function returns quietly, and no request is sent.
    val appSession = frontendAppSessionOrNull ?: return
    FrontendAsyncRequestExecutor.getInstance(appSession).submitRequest(
        FrontendSaveSettingsRequest(
            task.forceSavingAllSettings,
            forceExecuteImmediately
        )
    )
}
