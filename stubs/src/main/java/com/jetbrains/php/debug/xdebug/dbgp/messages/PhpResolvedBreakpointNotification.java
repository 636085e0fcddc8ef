// Stand-in for the host's PhpResolvedBreakpointNotification.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class PhpResolvedBreakpointNotification extends DbgpInputMessage {
}
