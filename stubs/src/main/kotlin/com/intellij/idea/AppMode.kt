// Stand-in for the host's AppMode: this process is a remote-development host when the start says so.
package com.intellij.idea

object AppMode {
  @JvmStatic
  fun isRemoteDevHost(): Boolean = System.getProperty("idea.remote.dev.host").toBoolean()
}
