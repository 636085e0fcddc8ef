// Stand-in for the host's DockerComposeCredentialsHolder: the compose files and service of an interpreter.
package com.intellij.docker.remote;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DockerComposeCredentialsHolder extends DockerCredentialsHolder {
  private String myComposeServiceName;
  private List<String> myComposeFilePaths = new ArrayList<>();

  public String getComposeServiceName() {
    return myComposeServiceName;
  }

  public void setComposeServiceName(String composeServiceName) {
    myComposeServiceName = composeServiceName;
  }

  public @NotNull List<String> getComposeFilePaths() {
    return myComposeFilePaths;
  }

  public void setComposeFilePaths(@NotNull List<String> composeFilePaths) {
    myComposeFilePaths = composeFilePaths;
  }

  private Map<String, String> myEnvs = new HashMap<>();

  public @NotNull Map<String, String> getEnvs() {
    return myEnvs;
  }
}
