// Stand-in for the host's BackendFileEditorHost: the file editors a client shows; none here.
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor

class BackendFileEditorHost {
  fun getEditor(fileEditorId: String): FileEditor? = null

  companion object {
    private val hosts = java.util.WeakHashMap<ClientProjectSession, BackendFileEditorHost>()

    fun getInstance(session: ClientProjectSession): BackendFileEditorHost = synchronized(hosts) { hosts.getOrPut(session) { BackendFileEditorHost() } }
  }
}
