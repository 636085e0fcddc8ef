// Stand-in for the host's DockerContainerSettings: how a Docker interpreter's containers are made.
package com.intellij.docker.remote;

import com.intellij.docker.agent.settings.DockerEnvVarImpl;
import com.intellij.docker.agent.settings.DockerLinkImpl;
import com.intellij.docker.agent.settings.DockerPortBindingImpl;
import com.intellij.docker.agent.settings.DockerVolumeBinding;
import com.intellij.docker.remote.settings.DockerExtraHost;

import java.util.ArrayList;
import java.util.List;

public class DockerContainerSettings {
  private final List<DockerVolumeBinding> myVolumeBindings = new ArrayList<>();
  private final List<DockerEnvVarImpl> myEnvVars = new ArrayList<>();
  private final List<DockerPortBindingImpl> myPortBindings = new ArrayList<>();
  private final List<DockerLinkImpl> myLinks = new ArrayList<>();
  private final List<DockerExtraHost> myExtraHosts = new ArrayList<>();
  private boolean myPublishAllPorts;
  private boolean myNetworkDisabled;
  private String myNetworkMode;

  public List<DockerVolumeBinding> getVolumeBindings() { return myVolumeBindings; }
  public List<DockerEnvVarImpl> getEnvVars() { return myEnvVars; }
  public List<DockerPortBindingImpl> getPortBindings() { return myPortBindings; }
  public List<DockerLinkImpl> getLinks() { return myLinks; }
  public List<DockerExtraHost> getExtraHosts() { return myExtraHosts; }
  public boolean isPublishAllPorts() { return myPublishAllPorts; }
  public boolean isNetworkDisabled() { return myNetworkDisabled; }
  public String getNetworkMode() { return myNetworkMode; }
}
