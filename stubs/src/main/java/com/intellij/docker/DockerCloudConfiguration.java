// Stand-in for the host's DockerCloudConfiguration: one Docker connection's settings.
package com.intellij.docker;

public class DockerCloudConfiguration {
  private String myCustomConfiguratorId;

  public String getCustomConfiguratorId() {
    return myCustomConfiguratorId;
  }

  public void setCustomConfiguratorId(String customConfiguratorId) {
    myCustomConfiguratorId = customConfiguratorId;
  }
}
