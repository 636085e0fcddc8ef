// Stand-in for the host's DockerAgentDeploymentConfigImpl: the settings of a container to create.
package com.intellij.docker.remote.run.runtime;

import com.intellij.docker.agent.settings.DockerLinkImpl;
import com.intellij.docker.agent.settings.DockerPortBindingImpl;
import com.intellij.docker.agent.settings.DockerVolumeBinding;
import com.intellij.docker.agent.settings.DockerVolumesFrom;

import java.util.List;
import java.util.Map;

/**
 * Each with method here ignores its argument and keeps nothing, and withTty takes no argument and
 * returns false, so a built config holds no settings, unlike the real class, which records them.
 */
public class DockerAgentDeploymentConfigImpl {
  public DockerAgentDeploymentConfigImpl(String imageName, String containerName) {
  }

  public DockerAgentDeploymentConfigImpl withEnvs(Map<String, String> envs) {
    return this;
  }

  public DockerAgentDeploymentConfigImpl withContainerName(String name) {
    return this;
  }

  public DockerAgentDeploymentConfigImpl withCommand(String[] command) {
    return this;
  }

  public boolean withTty() { return false; }
  public DockerAgentDeploymentConfigImpl withEntrypoint(String[] entrypoint) { return this; }
  public DockerAgentDeploymentConfigImpl withWorkingDir(String dir) { return this; }
  public DockerAgentDeploymentConfigImpl withVolumesFrom(DockerVolumesFrom[] volumesFrom) { return this; }
  public DockerAgentDeploymentConfigImpl withVolumeBindings(List<DockerVolumeBinding> bindings) { return this; }
  public DockerAgentDeploymentConfigImpl withPublishAllPorts(boolean publish) { return this; }
  public DockerAgentDeploymentConfigImpl withPortBindings(List<DockerPortBindingImpl> bindings) { return this; }
  public DockerAgentDeploymentConfigImpl withExposedPorts(List<String> ports) { return this; }
  public DockerAgentDeploymentConfigImpl withNetworkDisabled(boolean disabled) { return this; }
  public DockerAgentDeploymentConfigImpl withNetworkMode(String mode) { return this; }
  public DockerAgentDeploymentConfigImpl withLinks(List<DockerLinkImpl> links) { return this; }
  public DockerAgentDeploymentConfigImpl withExtraHosts(List<String> hosts) { return this; }
}
