// Stand-in for the protocol model of a run session's forwarded port.
package com.jetbrains.codeWithMe.model

data class SessionPortForwarding(val port: Int)
