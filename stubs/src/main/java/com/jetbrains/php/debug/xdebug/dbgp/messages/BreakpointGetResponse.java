// Stand-in for the host's BreakpointGetResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class BreakpointGetResponse extends DbgpInputMessage {
}
