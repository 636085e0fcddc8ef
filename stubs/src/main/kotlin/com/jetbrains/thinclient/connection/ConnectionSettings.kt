// Stand-in for the host's connection settings and link state.
package com.jetbrains.thinclient.connection

data class ConnectionSettings(val url: String)

data class UrlState(val url: String) {
  fun withUrl(newUrl: String): UrlState = copy(url = newUrl)
}
