// Stand-in for the host's DockerExtraHost.
package com.intellij.docker.remote.settings;

public class DockerExtraHost {
  private final String myHostname;
  private final String myIp;

  public DockerExtraHost(String hostname, String ip) {
    myHostname = hostname;
    myIp = ip;
  }

  public String getHostname() {
    return myHostname;
  }

  public String getIP() {
    return myIp;
  }
}
