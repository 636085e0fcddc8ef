// Stand-in for the host's PhpUnknownNotification.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class PhpUnknownNotification extends DbgpInputMessage {
}
