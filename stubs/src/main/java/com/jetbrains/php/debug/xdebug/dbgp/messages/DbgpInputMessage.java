// Stand-in for the host's DbgpInputMessage.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public abstract class DbgpInputMessage {
  /**
   * Ignores the packet; parses nothing.
   */
  public @NotNull DbgpInputMessage deserialize(@NotNull Element packet) {
    return this;
  }
}
