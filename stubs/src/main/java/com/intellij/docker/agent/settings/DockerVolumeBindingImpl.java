// Stand-in for the host's DockerVolumeBindingImpl.
package com.intellij.docker.agent.settings;

public class DockerVolumeBindingImpl implements DockerVolumeBinding {
  private final String myContainerPath;
  private final String myHostPath;

  private final boolean myReadOnly;

  public DockerVolumeBindingImpl(String containerPath, String hostPath) {
    this(containerPath, hostPath, false);
  }

  public DockerVolumeBindingImpl(String containerPath, String hostPath, boolean readOnly) {
    myContainerPath = containerPath;
    myHostPath = hostPath;
    myReadOnly = readOnly;
  }

  @Override
  public boolean isReadOnly() {
    return myReadOnly;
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
