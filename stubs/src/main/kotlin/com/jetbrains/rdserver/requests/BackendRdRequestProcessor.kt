// Stand-in for the host's BackendRdRequestProcessor: runs one kind of client request on the backend.
package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.requests.ChangeScope

interface BackendRdRequestProcessor<T> {
  val description: String

  suspend fun execute(context: RequestExecutionContext, changeScope: ChangeScope, request: T)
}

class RequestExecutionContext(val appSession: ClientAppSession)
