// Stand-in for the host's PropertyValueResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class PropertyValueResponse extends DbgpInputMessage {
}
