// Stand-in for the host's PortsBuilder.
package com.intellij.docker.remote.run.common;

import com.intellij.docker.agent.settings.DockerPortBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class PortsBuilder {
  private final List<DockerPortBindingImpl> myBindings = new ArrayList<>();

  public static PortsBuilder builder() {
    return new PortsBuilder();
  }

  public PortsBuilder addPortBindings(List<DockerPortBindingImpl> bindings) {
    myBindings.addAll(bindings);
    return this;
  }

  public List<DockerPortBindingImpl> buildPortBindings() {
    return myBindings;
  }

  public List<String> buildExposedPorts() {
    List<String> ports = new ArrayList<>();
    for (DockerPortBindingImpl binding : myBindings) ports.add(binding.getContainerPort() + "/" + binding.getProtocol());
    return ports;
  }
}
