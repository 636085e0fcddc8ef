// Stand-in for the host's DockerUtils: Docker connections are the Docker plug-in's settings, absent here.
package com.intellij.docker.utils;

import com.intellij.docker.DockerCloudConfiguration;

public final class DockerUtils {
  public static DockerCloudConfiguration getDockerCloudConfiguration(String accountName) {
    return null;
  }
}
