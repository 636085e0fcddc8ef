// Stand-in for the host's UnattendedHostRecentTrackingHelper: there is no status to renew here.
package com.jetbrains.rdserver.unattendedHost.status

object UnattendedHostRecentTrackingHelper {
  fun startCommonStatusRenewal() {
  }
}
