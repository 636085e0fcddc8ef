// Stand-in for the host's protocol look-up of a client's project session: none without a connected client.
package com.jetbrains.rd.platform.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.RdProjectId

@Suppress("UnusedReceiverParameter")
fun ClientAppSession.getProjectSession(projectId: RdProjectId): ClientProjectSession? = null
