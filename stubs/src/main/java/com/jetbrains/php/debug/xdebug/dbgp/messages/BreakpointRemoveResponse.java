// Stand-in for the host's BreakpointRemoveResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class BreakpointRemoveResponse extends DbgpInputMessage {
}
