// Stand-in for the host's PortConfiguration and its kinds.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface PortConfiguration {
  interface TcpForwarding : PortConfiguration {
    val type: PortType
  }

  interface GlobalTcpForwarding : TcpForwarding
  interface PerClientTcpForwarding : TcpForwarding
  interface PerClientTcpReversedForwarding : TcpForwarding

  interface UrlExposure : PortConfiguration {
    val exposedUrl: String
  }
}

val PortConfiguration.isGlobalForwardedPort: Boolean get() = this is PortConfiguration.GlobalTcpForwarding
val PortConfiguration.isPerClientDirectForwardedPort: Boolean get() = this is PortConfiguration.PerClientTcpForwarding
val PortConfiguration.isPerClientReversedForwardedPort: Boolean get() = this is PortConfiguration.PerClientTcpReversedForwarding
val PortConfiguration.isExposedPort: Boolean get() = this is PortConfiguration.UrlExposure
val PortConfiguration.isForwardedPort: Boolean get() = this is PortConfiguration.TcpForwarding
