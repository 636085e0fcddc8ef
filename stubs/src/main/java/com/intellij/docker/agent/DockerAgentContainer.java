// Stand-in for the host's DockerAgentContainer.
package com.intellij.docker.agent;

import java.util.Map;

public interface DockerAgentContainer {
  String getContainerId();

  Map<String, String> getContainerLabels();

  void copyArchiveToContainer(String containerPath, String localPath);
}
