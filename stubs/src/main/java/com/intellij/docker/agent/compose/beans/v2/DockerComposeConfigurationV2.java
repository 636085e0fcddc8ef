// Stand-in for the host's DockerComposeConfigurationV2: a compose file with a version.
package com.intellij.docker.agent.compose.beans.v2;

import com.intellij.docker.agent.compose.beans.DockerComposeConfiguration;

public class DockerComposeConfigurationV2 implements DockerComposeConfiguration {
  private final String myVersion;

  public DockerComposeConfigurationV2(String version) {
    myVersion = version;
  }

  public String getVersion() {
    return myVersion;
  }
}
