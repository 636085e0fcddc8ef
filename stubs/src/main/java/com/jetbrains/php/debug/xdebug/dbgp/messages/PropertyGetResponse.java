// Stand-in for the host's PropertyGetResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class PropertyGetResponse extends DbgpInputMessage {
}
