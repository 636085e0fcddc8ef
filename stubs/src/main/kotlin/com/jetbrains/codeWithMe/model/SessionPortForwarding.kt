// Stand-in for the protocol model of a run session's port forwarding: its port and the ports it makes available.
package com.jetbrains.codeWithMe.model

data class SessionPortForwarding(val port: Int) {
  val availablePorts: MutableList<Int> = java.util.concurrent.CopyOnWriteArrayList()
}
