package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort

/**
 * Decides which forwarded ports the port tab leaves out; the flag comes from the port's own
 * configuration.
 */
object ForwardedPortUtil {
  /**
   * A TCP port the backend forwards on its own for every client (a global forwarding), not one a user asked for;
   * the port tab lists only the user's per-client and exposed ports.
   */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.configuration.isGlobalForwardedPort
}
