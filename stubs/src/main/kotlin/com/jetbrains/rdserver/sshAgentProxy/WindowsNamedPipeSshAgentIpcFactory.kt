// Stand-in for the host's WindowsNamedPipeSshAgentIpcFactory: named pipes need the host's native access, which the stand-in lacks.
package com.jetbrains.rdserver.sshAgentProxy

import java.io.IOException

class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = false

  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-" + java.util.UUID.randomUUID()

  override fun create(key: String): SshAgentIpc = throw IOException("No named pipe access: $key")
}
