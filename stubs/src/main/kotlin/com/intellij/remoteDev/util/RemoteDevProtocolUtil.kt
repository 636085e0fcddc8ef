// Stand-in for the host's remote-development link helpers.
package com.intellij.remoteDev.util

import java.net.URLEncoder

class SshLinkConnectionDetails(val homePath: String, val projectPath: String, val host: String?, val port: Int, val user: String?) {
  fun toParams(): Map<String, String> = listOfNotNull("idePath" to homePath, "projectPath" to projectPath, host?.let { "host" to it },
                                                      "port" to port.toString(), user?.let { "user" to it }).toMap()
}

object RemoteDevProtocolUtil {
  private fun query(params: Map<String, String>) = params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, Charsets.UTF_8)}" }

  fun createHttpUrl(params: Map<String, String>): String = "http://127.0.0.1/#${query(params)}"

  fun createGatewayUrl(params: Map<String, String>): String = "gateway://connect#${query(params)}"
}
