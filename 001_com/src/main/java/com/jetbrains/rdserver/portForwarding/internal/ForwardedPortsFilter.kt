package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

/** Contains utility methods for filtering [ForwardedPort] lists. */
internal object ForwardedPortsFilter {
  /**
   * Returns all forwarded ports, origin direction of which is [direction].
   */
  fun List<ForwardedPort>.filterPortsByDirection(
    direction: PortDirectionType,
  ): List<ForwardedPort> {
    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  /**
   * Returns all "direct" forwarded ports.
   *
   * I.e. all global forwarded ports and all per-client direct forwarded ports.
   */
  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    return filter { portInfo ->
      portInfo.configuration.isGlobalForwardedPort || portInfo.configuration.isPerClientDirectForwardedPort
    }
  }

  /**
   * Returns all "reverse" forwarded ports.
   *
   * I.e. all per-client reversed forwarded ports.
   */
  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    return filter { portInfo ->
      portInfo.configuration.isPerClientReversedForwardedPort
    }
  }

  /**
   * Returns all forwarded ports, origin direction of which is [portDirectionType],
   * target number is [targetPortNumber].
   */
  fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(
    portDirectionType: PortDirectionType,
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  /**
   * Returns all forwarded ports, origin direction of which is [portDirectionType],
   * counterpart number is [counterpartPortNumber].
   */
  fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * Returns the "direct" forwarded ports whose target number is [portNumber]
   * together with the "reverse" forwarded ports whose counterpart number is [portNumber].
   */
  fun List<ForwardedPort>.filterBackendForwardedPorts(
    portNumber: Int,
  ): List<ForwardedPort> =
    filterDirectPortsByTargetPortNumber(portNumber) +
    filterReversePortsByCounterpartPortNumber(portNumber)

  /**
   * Returns the "direct" forwarded ports whose counterpart number is [portNumber]
   * together with the "reverse" forwarded ports whose target number is [portNumber].
   */
  fun List<ForwardedPort>.filterFrontendForwardedPorts(
    portNumber: Int,
  ): List<ForwardedPort> =
    filterDirectPortsByCounterpartPortNumber(portNumber) +
    filterReversePortsByTargetPortNumber(portNumber)

  /**
   * Returns all "direct" forwarded ports, target number is [targetPortNumber].
   */
  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    return filter { portInfo ->
      (portInfo.configuration.isGlobalForwardedPort && portInfo.targetPortNumber == targetPortNumber) ||
      (portInfo.configuration.isPerClientDirectForwardedPort && portInfo.targetPortNumber == targetPortNumber)
    }
  }

  /**
   * Returns all "direct" forwarded ports, counterpart number is [counterpartPortNumber].
   */
  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    return filter { portInfo ->
      (portInfo.configuration.isGlobalForwardedPort && portInfo.counterpartPortNumber == counterpartPortNumber) ||
      (portInfo.configuration.isPerClientDirectForwardedPort && portInfo.counterpartPortNumber == counterpartPortNumber)
    }
  }

  /**
   * Returns all "reverse" forwarded ports, target number is [targetPortNumber].
   */
  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    return filter { portInfo ->
      portInfo.configuration.isPerClientReversedForwardedPort && portInfo.targetPortNumber == targetPortNumber
    }
  }

  /**
   * Returns all "reverse" forwarded ports, counterpart number is [counterpartPortNumber].
   */
  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    return filter { portInfo ->
      portInfo.configuration.isPerClientReversedForwardedPort &&
        portInfo.counterpartPortNumber == counterpartPortNumber
    }
  }

  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)
}
