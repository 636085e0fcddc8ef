// Stand-in for the host's DockerEnvVarImpl.
package com.intellij.docker.agent.settings;

public class DockerEnvVarImpl {
  private final String myName;
  private final String myValue;

  public DockerEnvVarImpl(String name, String value) {
    myName = name;
    myValue = value;
  }

  public String getName() {
    return myName;
  }

  public String getValue() {
    return myValue;
  }
}
