// Stand-in for the host's BackendRunContentHost: binds run contents to the protocol, which has no client here.
package com.jetbrains.rdserver.execution.configurations

class BackendRunContentHost {
  suspend fun bindWithModel() {
  }
}
