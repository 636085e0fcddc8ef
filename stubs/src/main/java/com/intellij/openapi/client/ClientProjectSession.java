// Stand-in for the host's ClientProjectSession.
package com.intellij.openapi.client;

import com.intellij.openapi.project.Project;

public interface ClientProjectSession extends ClientSession {
  Project getProject();

  ClientAppSession getAppSession();
}
