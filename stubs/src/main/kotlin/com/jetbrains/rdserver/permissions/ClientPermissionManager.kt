// Stand-in for the host's ClientPermissionManager: what a client may do; the controlling (local) client may do all, guests nothing.
package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientSession

class ClientPermissionManager(private val session: ClientSession) {
  fun hasFileWriteAccess(): Boolean = session.isController

  fun hasStatusBarWidgetAccess(): Boolean = session.isController

  companion object {
    fun getInstance(session: ClientSession): ClientPermissionManager = ClientPermissionManager(session)
  }
}
