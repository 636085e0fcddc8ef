// Stand-in for the host's RestartPolicy.
package com.intellij.docker.agent.compose.beans;

public final class RestartPolicy {
  private RestartPolicy(String name) {
  }

  public static RestartPolicy noRestart() {
    return new RestartPolicy("no");
  }
}
