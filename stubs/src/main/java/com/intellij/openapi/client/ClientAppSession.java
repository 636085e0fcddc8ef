// Stand-in for the host's ClientAppSession: a holder of per-client services.
package com.intellij.openapi.client;

import com.intellij.openapi.components.ComponentManager;

public interface ClientAppSession extends ComponentManager {
}
