// Stand-in for the host's ClientAppSession.
package com.intellij.openapi.client;

public interface ClientAppSession extends ClientSession {
  /** The client's sessions in open projects; no project session is kept for a whole application here. */
  default java.util.List<ClientProjectSession> getProjectSessions() {
    return java.util.List.of();
  }
}
