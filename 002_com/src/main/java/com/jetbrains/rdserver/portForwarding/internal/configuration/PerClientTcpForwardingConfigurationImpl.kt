/*
 * Per-client TCP port configurations for forward and reversed forwarding, each pairing a port type
 * with the port number the client prefers.
 */
package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

/** What a client asked for a port: the number it prefers. */
class PerClientPortAttributes(val preferredPortNumber: Int)

class PerClientTcpForwardingConfigurationImpl(
  override val type: PortType,
  val attributes: PerClientPortAttributes,
) : PortConfiguration.PerClientTcpForwarding

/**
 * Has the same fields as the forward case; only the configuration kind it implements differs.
 */
class PerClientTcpReversedForwardingConfigurationImpl(
  override val type: PortType,
  val attributes: PerClientPortAttributes,
) : PortConfiguration.PerClientTcpReversedForwarding
