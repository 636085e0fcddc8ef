// Stand-in for the host's per-session port forwarding protocol model.
package com.jetbrains.codeWithMe.model

class SessionPortForwarding {
  val availablePorts: MutableList<Int> = java.util.concurrent.CopyOnWriteArrayList()
}
