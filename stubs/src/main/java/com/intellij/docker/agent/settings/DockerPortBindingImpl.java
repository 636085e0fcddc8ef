// Stand-in for the host's DockerPortBindingImpl.
package com.intellij.docker.agent.settings;

public class DockerPortBindingImpl {
  private final int myContainerPort;
  private final String myProtocol;
  private final String myHostIp;
  private final String myHostPort;

  public DockerPortBindingImpl(int containerPort, String protocol, String hostIp, String hostPort) {
    myContainerPort = containerPort;
    myProtocol = protocol;
    myHostIp = hostIp;
    myHostPort = hostPort;
  }

  public int getContainerPort() {
    return myContainerPort;
  }

  public String getProtocol() {
    return myProtocol;
  }

  public String getHostIp() {
    return myHostIp;
  }

  public String getHostPort() {
    return myHostPort;
  }
}
