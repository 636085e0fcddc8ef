// Stand-in for the host's BreakpointSetResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class BreakpointSetResponse extends DbgpInputMessage {
}
