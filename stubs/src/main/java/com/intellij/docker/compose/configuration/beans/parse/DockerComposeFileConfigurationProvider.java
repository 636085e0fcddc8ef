// Stand-in for the host's DockerComposeFileConfigurationProvider: compose files are read by the Docker plug-in, absent here.
package com.intellij.docker.compose.configuration.beans.parse;

import com.intellij.docker.DockerCloudConfiguration;
import com.intellij.docker.agent.compose.beans.DockerComposeConfiguration;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.List;

public class DockerComposeFileConfigurationProvider {
  private static final DockerComposeFileConfigurationProvider INSTANCE = new DockerComposeFileConfigurationProvider();

  public static DockerComposeFileConfigurationProvider getInstance() {
    return INSTANCE;
  }

  public @Nullable DockerComposeConfiguration getConfigFor(@Nullable DockerCloudConfiguration account, List<String> files) throws IOException {
    return null;
  }
}
