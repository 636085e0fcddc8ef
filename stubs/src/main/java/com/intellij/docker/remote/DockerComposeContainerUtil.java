// Stand-in for the host's DockerComposeContainerUtil: no Docker here, so no containers are found.
package com.intellij.docker.remote;

import com.intellij.docker.agent.DockerAgentContainer;
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;
import com.intellij.openapi.project.Project;

import java.util.Map;

public final class DockerComposeContainerUtil {
  public static DockerAgentContainer findContainerByServiceName(Project project, RemoteDockerRuntime runtime,
                                                                DockerComposeCredentialsHolder credentials, boolean running) {
    return null;
  }

  public static int getContainerIndex(Map<String, String> labels, int defaultIndex) {
    String number = labels == null ? null : labels.get("com.docker.compose.container-number");
    try {
      return number == null ? defaultIndex : Integer.parseInt(number);
    }
    catch (NumberFormatException e) {
      return defaultIndex;
    }
  }

  public static Map<String, String> getEnvs(DockerComposeCredentialsHolder credentials) {
    return credentials.getEnvs();
  }
}
