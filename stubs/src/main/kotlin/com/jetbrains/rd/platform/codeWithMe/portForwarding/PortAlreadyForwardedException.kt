// Stand-in for the host's PortAlreadyForwardedException.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

class PortAlreadyForwardedException(message: String, val port: ForwardedPort) : IllegalStateException(message)
