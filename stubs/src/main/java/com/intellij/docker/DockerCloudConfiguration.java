// Stand-in for the host's DockerCloudConfiguration: one Docker connection's settings.
package com.intellij.docker;

public class DockerCloudConfiguration {
  private String myCustomConfiguratorId;

  public String getCustomConfiguratorId() {
    return myCustomConfiguratorId;
  }

  private String myApiUrl;
  private String myCertificatesPath;
  private String myMachine;
  private final java.util.List<com.intellij.docker.agent.settings.DockerPathMappingImpl> myPathMappings = new java.util.ArrayList<>();

  public String getApiUrl() { return myApiUrl; }
  public String getCertificatesPath() { return myCertificatesPath; }
  public String getMachine() { return myMachine; }
  public java.util.List<com.intellij.docker.agent.settings.DockerPathMappingImpl> getPathMappings() { return myPathMappings; }
}
