// Stand-in for the host's ProxyInitResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class ProxyInitResponse extends DbgpInputMessage {
}
