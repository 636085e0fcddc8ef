// Stand-in for the host's ErrorResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class ErrorResponse extends DbgpInputMessage {
}
