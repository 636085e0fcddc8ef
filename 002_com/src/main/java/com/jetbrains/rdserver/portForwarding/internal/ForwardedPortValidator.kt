/*
 * Checks whether a new ForwardedPort may be added next to those already in the list, and returns a
 * PortForwardingResult error or null when the port is acceptable. validatePort picks a check by
 * the kind of configuration the port has. Global and per-client direct ports go to the backend
 * checks, per-client reversed ports go to the frontend checks, and exposed ports get only a range
 * check. Each check tests the range first, then duplicates, then cycles, and returns the first
 * failure it finds. The object keeps no state between calls apart from its logger.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

/**
 * Validates ports for tunneling.
 * Checks that there are no:
 * - [PortForwardingResult.PortAlreadyForwarded] for cause ports already added.
 * - [PortForwardingResult.CyclicForwardingError] for ports that lead to cyclic forwarding.
 * - [PortForwardingResult.PortOutOfValidRange] with the first value out of valid port range.
 */
internal object ForwardedPortValidator {

    /**
     * The when picks the first branch whose predicate holds, so a configuration matching more than
     * one predicate is treated as direct. A configuration matching none of them throws
     * IllegalStateException through error() instead of returning a result. A null return means the
     * port passed every check for its kind.
     */
    fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
        val configuration = port.configuration
        val result = when {
            configuration.isGlobalForwardedPort || configuration.isPerClientDirectForwardedPort -> validateDirectPort(ports, port)
            configuration.isPerClientReversedForwardedPort -> validateReversePort(ports, port)
            configuration.isExposedPort -> validateExposedPort(port)
            else -> error("There is no processing for port ${configuration::class.simpleName}")
        }
        logger.debug { "Port validation result: $result" }
        return result
    }

    /**
     * The error carries both the rejected number and the whole range, so the caller can report the
     * allowed bounds. Every validation path runs this check first.
     */
    fun validatePortInRange(portNumber: Int): PortForwardingResult? = when {
        portNumber !in PortForwardingConfiguration.validPortsRange ->
            PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
        else -> null
    }

    /**
     * The elvis chain returns the range error if there is one. Otherwise it returns the first of
     * the duplicate and cycle errors, and null if neither applies.
     */
    private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
        val portConfiguration = forwardedPort.configuration
        require(portConfiguration.isGlobalForwardedPort || portConfiguration.isPerClientDirectForwardedPort) { "Port validation error. Expected Global/PerClientDirect port but have ${portConfiguration.javaClass.simpleName}" }
        val portNumber = forwardedPort.targetPortNumber

        return validatePortInRange(portNumber)
            ?: if (with(ForwardedPortsFilter) { ports.filterBackendForwardedPorts(portNumber).isNotEmpty() })
                PortForwardingResult.PortAlreadyForwarded(portNumber)
               else if (isBackendCyclicForwarding(ports, portNumber))
                PortForwardingResult.CyclicForwardingError(portNumber)
               else null
    }

    /**
     * Mirrors validateDirectPort for reversed ports. The duplicate search uses the frontend
     * filter, and the cycle test looks at the frontend side.
     */
    private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
        val portConfiguration = forwardedPort.configuration
        require(portConfiguration.isPerClientReversedForwardedPort) { "Port validation error. Expected PerClientReverse port but have ${portConfiguration.javaClass.simpleName}" }
        val portNumber = forwardedPort.targetPortNumber

        return validatePortInRange(portNumber)
            ?: if (with(ForwardedPortsFilter) { ports.filterFrontendForwardedPorts(portNumber).isNotEmpty() })
                PortForwardingResult.PortAlreadyForwarded(portNumber)
               else if (isFrontendCyclicForwarding(ports, portNumber))
                PortForwardingResult.CyclicForwardingError(portNumber)
               else null
    }

    /**
     * An exposed port is checked only against the valid range. It is never rejected as a duplicate
     * or as cyclic.
     */
    private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
        val portConfiguration = forwardedPort.configuration
        require(portConfiguration.isExposedPort) { "Port validation error. Expected Exposed port but have ${portConfiguration::class.simpleName}" }
        val portNumber = forwardedPort.targetPortNumber

        return validatePortInRange(portNumber)
    }

    /**
     * Check for rx/tx mirroring forwarding:
     * 1.Checking backend forwarding:
     * 1.1 B1 --> F1 -> B2(1) --> F2
     *   1.2 Violation case: If ports B1 and B2 are equal, and F1 is equal to F2 - mirroring TX on backend and RX on frontend.
     *
     * 2.Checking frontend forwarding: Reverses of backend checks:
     * 2.1 F1 --> B1 -> F2(1) --> B2
     *   2.2 Violation case: If ports B1 and B2 are equal, and F1 is equal to F2 - mirroring TX on backend and RX on frontend.
     */
    private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean =
        isBackendCyclicForwarding(ports, portNumber) || isFrontendCyclicForwarding(ports, portNumber)

    /**
     * Gathers direct ports whose target is portNumber and reversed ports whose counterpart is
     * portNumber, then tests every pair. For example, with portNumber 8080, a direct port with
     * target 8080 and counterpart 3000 together with a reversed port with target 3000 and
     * counterpart 8080 counts as a cycle.
     */
    private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
        val directPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, portNumber) }
        // The early returns skip the pairwise test, which costs the number of direct ports times
        // the number of reversed ports.
        if (directPorts.isEmpty()) return false

        val reversePorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, portNumber) }
        if (reversePorts.isEmpty()) return false

        return directPorts.any { direct ->
            reversePorts.any { reverse ->
                isPortsCauseCyclicForwarding(direct, reverse)
            }
        }
    }

    /**
     * Same as the backend test with the roles swapped. Direct ports are matched on their
     * counterpart and reversed ports on their target.
     */
    private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
        val directPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, portNumber) }
        if (directPorts.isEmpty()) return false

        val reversePorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, portNumber) }
        if (reversePorts.isEmpty()) return false

        return directPorts.any { direct ->
            reversePorts.any { reverse ->
                isPortsCauseCyclicForwarding(direct, reverse)
            }
        }
    }

    /**
     * True only when each port's target equals the other port's counterpart. For example, direct
     * 8080→3000 and reversed 3000→8080 match, but direct 8080→3000 and reversed 3000→9000 do not.
     */
    private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean =
        directPort.targetPortNumber == reversePort.counterpartPortNumber &&
                directPort.counterpartPortNumber == reversePort.targetPortNumber

    private val logger: Logger = logger<ForwardedPortValidator>()
}
