// Stand-in for the host's PortType.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

enum class PortType { TCP, UDP }
