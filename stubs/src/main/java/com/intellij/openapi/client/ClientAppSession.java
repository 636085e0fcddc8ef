// Stand-in for the host's ClientAppSession.
package com.intellij.openapi.client;

public interface ClientAppSession extends ClientSession {
  /** The client's sessions in open projects; no project session is kept for a whole application here. */
  default java.util.List<ClientProjectSession> getProjectSessions() {
    return java.util.List.of();
  }

  /** The client's name, shown to whom it asks. */
  default String getName() {
    return getClientId().getValue();
  }

  /** The owner is the local client that runs the host. */
  default boolean isOwner() {
    return isLocal();
  }
}
