// Stand-in for the host's ProxyStopResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class ProxyStopResponse extends DbgpInputMessage {
}
