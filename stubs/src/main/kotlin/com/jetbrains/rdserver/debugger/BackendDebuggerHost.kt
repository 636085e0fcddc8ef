// Stand-in for the host's BackendDebuggerHost: the remote debugger UI is not in use here.
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession

object BackendDebuggerHost {
  fun useLuxDebugger(session: ClientAppSession): Boolean = false
}
