// Stand-in for the host's RestartPolicy.
package com.intellij.docker.agent.compose.beans;

public final class RestartPolicy {
  private final String myName;

  private RestartPolicy(String name) {
    myName = name;
  }

  public static RestartPolicy noRestart() {
    return new RestartPolicy("no");
  }
}
