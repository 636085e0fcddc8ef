// Stand-in for the host's StdoutNotification.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class StdoutNotification extends DbgpInputMessage {
}
