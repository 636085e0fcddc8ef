package com.jetbrains.rdserver.actions

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName

/**
 * Validates an action by externally provided logic and timestamps
 */
interface BackendActionTimestampValidator {
    /**
     * Returns a timestamp upgrade result or null
     */
    fun validate(
        session: ClientAppSession,
        actionId: String,
        requestSet: ActionTimestampSet,
        actualSet: ActionTimestampSet
    ): TimestampUpgradeResult?

    companion object {
        val EP: ExtensionPointName<BackendActionTimestampValidator> = ExtensionPointName("")
    }
}
