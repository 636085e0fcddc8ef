package com.jetbrains.rdserver.portForwarding.remoteDev.ui

/** The columns a port row of the control center can show. */
enum class PortForwardingBackendControlCenterColumns {
  /**
   * The order here does not fix column order. A row lists its cells in the order of the set it is
   * given.
   */
  STATUS,
  COUNTERPART_PORT_PREFIX_TEXT,
  TARGET_PORT_PREFIX_TEXT,
  NAME,
  ARROW_TEXT,
  TARGET_PORT_VALUE,
  COUNTERPART_PORT_VALUE,
}
