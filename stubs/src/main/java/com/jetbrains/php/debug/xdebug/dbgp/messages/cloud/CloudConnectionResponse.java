// Stand-in for the host's CloudConnectionResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages.cloud;

import com.jetbrains.php.debug.xdebug.dbgp.messages.DbgpInputMessage;

public class CloudConnectionResponse extends DbgpInputMessage {
}
