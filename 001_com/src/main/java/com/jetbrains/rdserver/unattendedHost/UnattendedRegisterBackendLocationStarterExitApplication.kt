/*
 * Shuts down the running platform application without restarting it.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager

private object UnattendedRegisterBackendLocationStarterExitApplication {
    fun run() {
        val key = 139296067932730L
        val guardKeys = UnattendedHostRemoteControlHandler.guardKeys()
        // The arguments are force false, exit confirmed true and restart false, so shutdown runs
        // normally without asking for confirmation.
        ApplicationManager.getApplication().exit(false, true, false)
    }
}
