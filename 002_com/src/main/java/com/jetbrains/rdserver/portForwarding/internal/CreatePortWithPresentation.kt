/*
 * Creates a port through the manager as a global TCP forwarding of the given type, with a
 * presentation the caller's lambda fills in; the result comes straight from tryCreatePort.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rdserver.portForwarding.internal.configuration.GlobalTcpForwardingConfigurationImpl

internal suspend fun GlobalPortForwardingManagerImpl.createPortWithPresentation(
  portNumber: Int,
  labels: Set<String>,
  portType: PortType,
  configure: PortPresentation.() -> Unit,
): PortForwardingResult {
  val configuration = GlobalTcpForwardingConfigurationImpl(portType)
  val presentation = PortPresentationImpl()
  // The lambda runs before tryCreatePort, so the port is created with the presentation already
  // configured.
  configure(presentation)
  return tryCreatePort(portNumber, labels, configuration, presentation)
}
