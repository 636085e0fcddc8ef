// Stand-in for the host's ClientId: the id of the local client or of a remote one.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    @JvmStatic
    val localId: ClientId = ClientId("Host")

    @JvmStatic
    val current: ClientId
      get() = localId

    @JvmStatic
    val currentOrNull: ClientId?
      get() = current
  }
}
