/*
 * Command-line helpers for the unattended host that build its options, report usage errors, print
 * connection links and read the host and user names.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.net.InetAddress

/** The options of [UnattendedHostStarter]: the common remote-mode ones, the port (`-p`) and the listening address (`-l`). */
internal fun buildNoLobbyStarterCliOptions(): Options = UnattendedStarterUtil.buildCommonRemoteModeCliOptions()
  .addOption(Option.builder("p").hasArg().argName("port").build())
  .addOption(Option.builder("l").hasArg().argName("address").build())

internal fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  System.err.println(message)
  HelpFormatter().printHelp(UnattendedHostStarter.canonicalCommandName, options)
  // Returns exit code 1 with the message, after the message and the usage text have gone to
  // standard error.
  return CliResult(1, message)
}

internal fun prettyPrintLinks(tcpLink: String, httpLink: String?, gatewayLink: String?, warnings: List<String>) {
  warnings.forEach { println(it) }
  // Warnings print first, then the TCP, HTTP and gateway links in that order, skipping null ones.
  listOfNotNull(tcpLink, httpLink, gatewayLink).forEach { println(it) }
}

internal fun getSshHostAddress(): String = InetAddress.getLocalHost().canonicalHostName

/**
 * Throws IllegalStateException when the user.name property is unset.
 */
internal fun getUserName(): String = System.getProperty("user.name") ?: throw IllegalStateException("No user name")
