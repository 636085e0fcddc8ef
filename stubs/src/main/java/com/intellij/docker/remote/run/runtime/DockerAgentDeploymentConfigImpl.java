// Stand-in for the host's DockerAgentDeploymentConfigImpl: the settings of a container to create.
package com.intellij.docker.remote.run.runtime;

import com.intellij.docker.agent.settings.DockerLinkImpl;
import com.intellij.docker.agent.settings.DockerPortBindingImpl;
import com.intellij.docker.agent.settings.DockerVolumeBinding;
import com.intellij.docker.agent.settings.DockerVolumesFrom;

import java.util.List;
import java.util.Map;

public class DockerAgentDeploymentConfigImpl {
  private final String myImageName;
  private String myContainerName;
  private String[] myCommand;
  private Map<String, String> myEnvs;
  private String[] myEntrypoint;
  private String myWorkingDir;
  private DockerVolumesFrom[] myVolumesFrom;
  private List<DockerVolumeBinding> myVolumeBindings;
  private boolean myPublishAllPorts;
  private List<DockerPortBindingImpl> myPortBindings;
  private List<String> myExposedPorts;
  private boolean myNetworkDisabled;
  private String myNetworkMode;
  private List<DockerLinkImpl> myLinks;
  private List<String> myExtraHosts;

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

  public boolean withTty() { return false; }
  public DockerAgentDeploymentConfigImpl withEntrypoint(String[] entrypoint) { myEntrypoint = entrypoint; return this; }
  public DockerAgentDeploymentConfigImpl withWorkingDir(String dir) { myWorkingDir = dir; return this; }
  public DockerAgentDeploymentConfigImpl withVolumesFrom(DockerVolumesFrom[] volumesFrom) { myVolumesFrom = volumesFrom; return this; }
  public DockerAgentDeploymentConfigImpl withVolumeBindings(List<DockerVolumeBinding> bindings) { myVolumeBindings = bindings; return this; }
  public DockerAgentDeploymentConfigImpl withPublishAllPorts(boolean publish) { myPublishAllPorts = publish; return this; }
  public DockerAgentDeploymentConfigImpl withPortBindings(List<DockerPortBindingImpl> bindings) { myPortBindings = bindings; return this; }
  public DockerAgentDeploymentConfigImpl withExposedPorts(List<String> ports) { myExposedPorts = ports; return this; }
  public DockerAgentDeploymentConfigImpl withNetworkDisabled(boolean disabled) { myNetworkDisabled = disabled; return this; }
  public DockerAgentDeploymentConfigImpl withNetworkMode(String mode) { myNetworkMode = mode; return this; }
  public DockerAgentDeploymentConfigImpl withLinks(List<DockerLinkImpl> links) { myLinks = links; return this; }
  public DockerAgentDeploymentConfigImpl withExtraHosts(List<String> hosts) { myExtraHosts = hosts; return this; }
}
