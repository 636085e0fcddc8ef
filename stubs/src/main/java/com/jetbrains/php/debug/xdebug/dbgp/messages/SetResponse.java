// Stand-in for the host's SetResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class SetResponse extends DbgpInputMessage {
}
