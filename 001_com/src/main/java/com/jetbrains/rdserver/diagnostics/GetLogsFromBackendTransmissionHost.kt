package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import kotlinx.coroutines.CoroutineScope

// Coroutine body that resolves the file transmission service of the given session.
internal fun getLogsFromBackendTransmissionHost(session: ClientAppSession): suspend CoroutineScope.() -> FileTransmissionService = {
	FileTransmissionService.getInstance(session)
}
