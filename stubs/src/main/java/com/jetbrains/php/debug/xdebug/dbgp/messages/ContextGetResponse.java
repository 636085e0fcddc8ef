// Stand-in for the host's ContextGetResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class ContextGetResponse extends DbgpInputMessage {
}
