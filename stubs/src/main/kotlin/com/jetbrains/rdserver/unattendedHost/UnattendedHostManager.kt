// Stand-in for the host's UnattendedHostManager: the remote-development server of an unattended host, not running here.
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.PortConfig
import java.net.InetAddress

class UnattendedHostAddress(val address: Pair<InetAddress?, PortConfig>)

class UnattendedHostManager {
  var unattendedMode: Boolean = false

  val isUnattendedMode: Boolean
    get() = unattendedMode

  fun initUnattendedMode(listening: InetAddress?, port: PortConfig): UnattendedHostAddress = UnattendedHostAddress(listening to port)

  fun remoteDevDirectLink(): String? = null

  fun openProject(projectPath: String): Project = throw IllegalStateException("No project can be opened here: $projectPath")

  companion object {
    private val instance = UnattendedHostManager()

    @JvmField
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String> = Key.create("UNATTENDED_HOST_PROJECT_LINK_KEY")

    val shouldTrustAllProjects: Boolean
      get() = false

    @JvmStatic
    fun getInstance(): UnattendedHostManager = instance

    /** "true"/"false" or a number (non-zero is true); null for anything else. */
    fun toBooleanWithNumerics(value: String?): Boolean? =
      value?.trim()?.let { it.toBooleanStrictOrNull() ?: it.toIntOrNull()?.let { number -> number != 0 } }
  }
}
