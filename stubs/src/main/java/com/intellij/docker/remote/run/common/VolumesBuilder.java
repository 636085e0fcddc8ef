// Stand-in for the host's VolumesBuilder.
package com.intellij.docker.remote.run.common;

import com.intellij.docker.agent.settings.DockerVolumeBinding;
import com.intellij.docker.agent.settings.DockerVolumeBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class VolumesBuilder {
  private final List<DockerVolumeBinding> myVolumes = new ArrayList<>();

  public static VolumesBuilder builder() {
    return new VolumesBuilder();
  }

  public VolumesBuilder addBoundVolume(String containerPath, String hostPath) {
    myVolumes.add(new DockerVolumeBindingImpl(containerPath, hostPath));
    return this;
  }

  public List<DockerVolumeBinding> build() {
    return myVolumes;
  }

  public VolumesBuilder addBoundVolume(String containerPath, String hostPath, boolean readOnly) {
    myVolumes.add(new DockerVolumeBindingImpl(containerPath, hostPath, readOnly));
    return this;
  }

  public VolumesBuilder addBoundVolumes(List<? extends DockerVolumeBinding> volumes) {
    myVolumes.addAll(volumes);
    return this;
  }
}
