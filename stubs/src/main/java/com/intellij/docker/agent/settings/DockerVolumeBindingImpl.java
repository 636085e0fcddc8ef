// Stand-in for the host's DockerVolumeBindingImpl.
package com.intellij.docker.agent.settings;

public class DockerVolumeBindingImpl implements DockerVolumeBinding {
  private final String myContainerPath;
  private final String myHostPath;

  public DockerVolumeBindingImpl(String containerPath, String hostPath) {
    myContainerPath = containerPath;
    myHostPath = hostPath;
  }

  @Override
  public String getContainerPath() {
    return myContainerPath;
  }

  @Override
  public String getHostPath() {
    return myHostPath;
  }
}
