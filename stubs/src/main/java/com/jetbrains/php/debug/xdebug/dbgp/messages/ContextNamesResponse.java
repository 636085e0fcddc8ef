// Stand-in for the host's ContextNamesResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class ContextNamesResponse extends DbgpInputMessage {
}
