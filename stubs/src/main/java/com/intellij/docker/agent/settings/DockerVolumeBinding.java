// Stand-in for the host's DockerVolumeBinding.
package com.intellij.docker.agent.settings;

public interface DockerVolumeBinding {
  String getContainerPath();

  String getHostPath();

  boolean isReadOnly();
}
