package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.GlobalPortListener

/** The application's manager of the ports forwarded for every client. */
internal class GlobalPortForwardingManagerImpl : PortForwardingManagerImpl() {
  /**
   * Holds at most one listener, and assigning another replaces the previous one.
   */
  var globalPortListeners: GlobalPortListener? = null

  companion object {
    val logger: Logger = Logger.getInstance(GlobalPortForwardingManagerImpl::class.java)
  }
}
