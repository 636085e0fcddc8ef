/*
 * Checks validatePort against a list of already forwarded ports. It returns null for a free port,
 * PortOutOfValidRange for numbers such as 0 or 70000, and PortAlreadyForwarded when a backend or
 * frontend port is taken. It throws IllegalStateException for a configuration kind it does not
 * know. Ports are built from a local class holding just the numbers and a configuration.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ForwardedPortValidatorTest {
  /**
   * Test port with empty labels; presentation throws, and the tests pass without validation ever
   * reading it.
   */
  private class Port(override val targetPortNumber: Int, override val counterpartPortNumber: Int?, override val configuration: PortConfiguration) : ForwardedPort {
    override val presentation: PortPresentation get() = error("no presentation")
    override val labels = emptySet<String>()
  }

  /**
   * One configuration of each kind in use: global TCP forwarding, per-client reversed TCP
   * forwarding, and URL exposure.
   */
  private val global = object : PortConfiguration.GlobalTcpForwarding { override val type = PortType.TCP }
  private val reverse = object : PortConfiguration.PerClientTcpReversedForwarding { override val type = PortType.TCP }
  private val exposed = object : PortConfiguration.UrlExposure { override val exposedUrl = "http://127.0.0.1:3000" }

  @Test
  fun freePortIsValid() {
    assertNull(ForwardedPortValidator.validatePort(listOf(Port(8080, 8080, global)), Port(8081, 8081, global)))
    assertNull(ForwardedPortValidator.validatePort(emptyList(), Port(3000, null, exposed)))
  }

  @Test
  fun portOutOfRange() {
    assertInstanceOf(PortForwardingResult.PortOutOfValidRange::class.java, ForwardedPortValidator.validatePort(emptyList(), Port(70000, 1, global)))
    // Port 0 is out of range even for a URL exposure with no counterpart number.
    assertInstanceOf(PortForwardingResult.PortOutOfValidRange::class.java, ForwardedPortValidator.validatePort(emptyList(), Port(0, null, exposed)))
  }

  @Test
  fun backendPortTakenByDirectOrReversePort() {
    // Target 8080 is already a global port's target, so the new port is refused even though its
    // counterpart differs.
    assertInstanceOf(PortForwardingResult.PortAlreadyForwarded::class.java,
                     ForwardedPortValidator.validatePort(listOf(Port(8080, 9000, global)), Port(8080, 9001, global)))
    // Here 8080 is the counterpart of a reverse port, and that also blocks a global forward of
    // target 8080.
    assertInstanceOf(PortForwardingResult.PortAlreadyForwarded::class.java,
                     ForwardedPortValidator.validatePort(listOf(Port(5000, 8080, reverse)), Port(8080, 9001, global)))
  }

  @Test
  fun frontendPortTakenForReversePort() {
    // The new reverse port's counterpart 5000 is the target of an existing global port, so it is
    // refused.
    assertInstanceOf(PortForwardingResult.PortAlreadyForwarded::class.java,
                     ForwardedPortValidator.validatePort(listOf(Port(9000, 5000, global)), Port(5000, 8080, reverse)))
    // Sharing only the target 5000 with a global port is allowed for a reverse port.
    assertNull(ForwardedPortValidator.validatePort(listOf(Port(5000, 9000, global)), Port(5000, 8080, reverse)))
  }

  @Test
  fun unknownConfigurationFails() {
    assertThrows<IllegalStateException> { ForwardedPortValidator.validatePort(emptyList(), Port(1, 1, object : PortConfiguration {})) }
  }
}
