// Stand-in for the host's InitNotification.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class InitNotification extends DbgpInputMessage {
}
