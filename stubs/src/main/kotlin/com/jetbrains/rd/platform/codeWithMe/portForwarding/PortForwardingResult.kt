// Stand-in for the host's PortForwardingResult: the port made, or why not.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()

  sealed class Error(val portNumber: Int, val message: String) : PortForwardingResult()

  class PortAlreadyForwarded(portNumber: Int) : Error(portNumber, "Port $portNumber is already forwarded")
  class CyclicForwardingError(portNumber: Int) : Error(portNumber, "Port $portNumber would forward in a cycle")
  class PortOutOfValidRange(portNumber: Int, val validRange: IntRange) : Error(portNumber, "Port $portNumber is out of $validRange")
}
