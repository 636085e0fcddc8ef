// Stand-in for the host's BackendMarkupHost: the markup a client is sent per document and editor; none is sent here.
package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

interface MarkupContributor {
  fun recoverMarkupState()
}

class BackendMarkupHost {
  fun getContributor(document: Document, project: Project): MarkupContributor? = null

  fun getContributor(editor: Editor): MarkupContributor? = null

  companion object {
    private val hosts = java.util.WeakHashMap<ClientAppSession, BackendMarkupHost>()

    fun getInstance(session: ClientAppSession): BackendMarkupHost = synchronized(hosts) { hosts.getOrPut(session) { BackendMarkupHost() } }
  }
}
