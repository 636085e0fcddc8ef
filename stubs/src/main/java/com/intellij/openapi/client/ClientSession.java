// Stand-in for the host's ClientSession: the session of the local client or of a remote one.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.components.ComponentManager;

public interface ClientSession extends ComponentManager {
  ClientId getClientId();

  boolean isLocal();

  /** The local client controls the host. */
  default boolean isController() {
    return isLocal();
  }

  default boolean isRemote() {
    return !isLocal();
  }

  /** A guest joined to another's session; none joins here. */
  default boolean isGuest() {
    return false;
  }
}
