// Stand-in for the host's BackendGotoHost: the Go to / Search Everywhere host of a client's project session.
package com.jetbrains.rdserver

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.SearchEverywhereModel

class BackendGotoHost {
  fun updateContributors(model: SearchEverywhereModel) {
  }

  companion object {
    fun getInstance(session: ClientProjectSession): BackendGotoHost = session.getService(BackendGotoHost::class.java) ?: BackendGotoHost()
  }
}
