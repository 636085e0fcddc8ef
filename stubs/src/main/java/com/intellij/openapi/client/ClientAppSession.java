// Stand-in for the host's ClientAppSession.
package com.intellij.openapi.client;

public interface ClientAppSession extends ClientSession {
}
