/*
 * Global TCP forwarding configuration whose only state is the port type passed to its constructor.
 */
package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

class GlobalTcpForwardingConfigurationImpl(
  override val type: PortType,
) : PortConfiguration.GlobalTcpForwarding
