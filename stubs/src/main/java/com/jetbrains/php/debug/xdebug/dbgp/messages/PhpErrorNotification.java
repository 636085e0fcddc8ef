// Stand-in for the host's PhpErrorNotification.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class PhpErrorNotification extends DbgpInputMessage {
}
