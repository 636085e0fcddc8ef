// Stand-in for the host's DockerLinkImpl.
package com.intellij.docker.agent.settings;

public class DockerLinkImpl {
  private final String myName;
  private final String myAlias;

  public DockerLinkImpl(String name, String alias) {
    myName = name;
    myAlias = alias;
  }

  public String getName() {
    return myName;
  }

  public String getAlias() {
    return myAlias;
  }
}
