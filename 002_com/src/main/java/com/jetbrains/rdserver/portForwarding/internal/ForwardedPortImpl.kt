package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation

/** A port the manager forwards; it stays valid until the manager removes it. */
class ForwardedPortImpl private constructor(
  override val targetPortNumber: Int,
  override val labels: Set<String>,
  override val configuration: PortConfiguration,
  override val presentation: PortPresentation,
) : ForwardedPort {
  /**
   * A new port is valid. The manager clears this when it removes the port, and holders should
   * check isValid before using the port.
   */
  private var valid = true

  /** The port number on the other side, once the forwarding is set up. */
  override var counterpartPortNumber: Int? = null

  val isValid: Boolean
    get() = valid

  fun setValid(value: Boolean) {
    valid = value
  }

  companion object {
    /**
     * Every port starts valid and with no counterpart number. The constructor is private, so ports
     * are only made here.
     */
    fun create(portNumber: Int, labels: Set<String>, configuration: PortConfiguration, presentation: PortPresentation): ForwardedPortImpl =
      ForwardedPortImpl(portNumber, labels, configuration, presentation)
  }
}
