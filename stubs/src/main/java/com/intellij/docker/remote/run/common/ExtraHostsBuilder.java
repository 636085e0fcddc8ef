// Stand-in for the host's ExtraHostsBuilder: "host:ip" entries.
package com.intellij.docker.remote.run.common;

import com.intellij.docker.remote.settings.DockerExtraHost;

import java.util.ArrayList;
import java.util.List;

public class ExtraHostsBuilder {
  private final List<String> myHosts = new ArrayList<>();

  public static ExtraHostsBuilder builder() {
    return new ExtraHostsBuilder();
  }

  public ExtraHostsBuilder addExtraHosts(List<DockerExtraHost> hosts) {
    for (DockerExtraHost host : hosts) myHosts.add(host.getHostname() + ":" + host.getIP());
    return this;
  }

  public List<String> build() {
    return myHosts;
  }
}
