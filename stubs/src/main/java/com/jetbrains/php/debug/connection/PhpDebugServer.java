// Stand-in for the host's PhpDebugServer: the listener debugger connections come to, with the session handlers waiting for them.
package com.jetbrains.php.debug.connection;

import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhpDebugServer {
  private final Map<String, PhpDebugConnectionsManager<?>> myHandlers = new ConcurrentHashMap<>();

  /** Registers the handler under a new session id, which the remote process sends back. */
  public @NotNull String registerSessionHandler(boolean cli, @NotNull PhpDebugConnectionsManager<?> handler) {
    String sessionId = UUID.randomUUID().toString();
    myHandlers.put(sessionId, handler);
    return sessionId;
  }

  public void unregisterSessionHandler(@NotNull String sessionId) {
    myHandlers.remove(sessionId);
  }
}
