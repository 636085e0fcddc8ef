// Stand-in for the host's lifecycle statistics: no statistics are sent from the stand-in.
package com.jetbrains.rd.platform.codeWithMe.statistics

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    fun onReconnectionSucceeded(link: String, isClient: Boolean, linkName: String, pingDirect: Int, pingUiThread: Int,
                                durationMs: Long, linkKind: String, flowType: String) {}

    fun onReconnectionFailed(clientVersion: String, isClient: Boolean, colocated: Boolean, pingDirect: Int, pingUiThread: Int) {}
  }
}
