// Stand-in for the host's ValidationResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class ValidationResponse extends DbgpInputMessage {
}
