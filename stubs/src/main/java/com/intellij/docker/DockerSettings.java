// Stand-in for the host's DockerSettings: the docker-compose executable, from the "docker.compose.path" property.
package com.intellij.docker;

public class DockerSettings {
  private static final DockerSettings ourInstance = new DockerSettings();

  public static DockerSettings getInstance() {
    return ourInstance;
  }

  public String getDockerComposePath() {
    return System.getProperty("docker.compose.path", "docker-compose");
  }
}
