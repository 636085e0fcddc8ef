// Stand-in for the host's UnattendedHostRemoteControlHandler: its guard keys are unset.
package com.jetbrains.rdserver.unattendedHost

object UnattendedHostRemoteControlHandler {
  fun guardKeys(): IntArray? = null
}
