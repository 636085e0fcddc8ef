// Stand-in for the host's ConnectionStateKind.
package com.jetbrains.rd.platform.codeWithMe.comms.state

enum class ConnectionStateKind { Connecting, Connected, Disconnected }
