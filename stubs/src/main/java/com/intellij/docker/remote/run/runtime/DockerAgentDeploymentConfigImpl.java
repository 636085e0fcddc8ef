// Stand-in for the host's DockerAgentDeploymentConfigImpl: the settings of a container to create.
package com.intellij.docker.remote.run.runtime;

import java.util.Map;

public class DockerAgentDeploymentConfigImpl {
  private final String myImageName;
  private String myContainerName;
  private String[] myCommand;
  private Map<String, String> myEnvs;

  public DockerAgentDeploymentConfigImpl(String imageName, String containerName) {
    myImageName = imageName;
    myContainerName = containerName;
  }

  public DockerAgentDeploymentConfigImpl withEnvs(Map<String, String> envs) {
    myEnvs = envs;
    return this;
  }

  public DockerAgentDeploymentConfigImpl withContainerName(String name) {
    myContainerName = name;
    return this;
  }

  public DockerAgentDeploymentConfigImpl withCommand(String[] command) {
    myCommand = command;
    return this;
  }

  public String getImageName() {
    return myImageName;
  }

  public String getContainerName() {
    return myContainerName;
  }
}
