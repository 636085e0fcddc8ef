// Stand-in for the host's link state.
package com.jetbrains.thinclient.connection

data class UrlState(val url: String) {
  fun withUrl(newUrl: String): UrlState = copy(url = newUrl)
}
