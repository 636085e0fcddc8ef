// Stand-in for the host's plugin sync protocol helper: a restart request goes nowhere.
package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.rd.framework.IProtocol

object ThinClientPluginSyncProtocolHelper {
  fun requestBackendRestart(protocol: IProtocol, restartEvenIfDeviceHasNotBeenUsed: Boolean) {}
}
