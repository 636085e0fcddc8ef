// Stand-in for the host's StackGetResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class StackGetResponse extends DbgpInputMessage {
}
