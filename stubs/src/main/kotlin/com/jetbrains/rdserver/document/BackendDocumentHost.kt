// Stand-in for the host's BackendDocumentHost: whether refreshes from clients are held back.
package com.jetbrains.rdserver.document

class BackendDocumentHost {
  companion object {
    @Volatile
    var refreshBlocked: Boolean = false

    fun isRefreshBlocked(): Boolean = refreshBlocked
  }
}
