// Stand-in for the host's GuestFileEditorManager: the editors a client has open; none here.
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor

class GuestFileEditorManager {
  val selectedEditor: FileEditor? get() = null

  companion object {
    private val managers = java.util.WeakHashMap<ClientProjectSession, GuestFileEditorManager>()

    fun getInstance(session: ClientProjectSession): GuestFileEditorManager = synchronized(managers) { managers.getOrPut(session) { GuestFileEditorManager() } }
  }
}
