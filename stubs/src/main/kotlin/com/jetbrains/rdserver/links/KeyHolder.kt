// Stand-in for the host's KeyHolder: keeps the share links.
package com.jetbrains.rdserver.links

class KeyHolder {
  var httpLink: String? = null
    private set
  var gatewayLink: String? = null
    private set

  fun setShareLinks(httpLink: String, gatewayLink: String) {
    this.httpLink = httpLink
    this.gatewayLink = gatewayLink
  }

  companion object {
    private val instance = KeyHolder()

    @JvmStatic
    fun getInstance(): KeyHolder = instance
  }
}
