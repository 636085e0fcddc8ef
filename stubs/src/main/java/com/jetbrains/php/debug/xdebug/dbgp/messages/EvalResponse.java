// Stand-in for the host's EvalResponse.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

public class EvalResponse extends DbgpInputMessage {
}
