// Stand-in for the host's GlobalPortListener.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface GlobalPortListener {
  fun portAdded(port: ForwardedPort) {
  }

  fun portRemoved(port: ForwardedPort) {
  }
}
