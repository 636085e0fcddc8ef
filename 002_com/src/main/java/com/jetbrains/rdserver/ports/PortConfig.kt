package com.jetbrains.rdserver.ports

/** The port the unattended host listens on. */
sealed interface PortConfig

/** The port given on the command line. */
class FixedPortConfig(val port: Int) : PortConfig

/** Any free port the system picks. */
object AnyFreePort : PortConfig

object PortDefaults {
  /**
   * With no port on the command line, the host takes whatever free port the system picks.
   */
  val DEFAULT: PortConfig = AnyFreePort
}
