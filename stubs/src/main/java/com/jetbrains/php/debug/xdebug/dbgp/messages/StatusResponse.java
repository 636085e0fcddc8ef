// Stand-in for the host's StatusResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class StatusResponse extends DbgpInputMessage {
}
