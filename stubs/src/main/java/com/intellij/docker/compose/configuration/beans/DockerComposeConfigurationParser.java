// Stand-in for the host's DockerComposeConfigurationParser: compose files are read by the Docker plug-in, absent here.
package com.intellij.docker.compose.configuration.beans;

import com.intellij.docker.compose.configuration.beans.common.DockerComposeConfiguration;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;

public class DockerComposeConfigurationParser {
  public static @NotNull DockerComposeConfigurationParser newInstance() {
    return new DockerComposeConfigurationParser();
  }

  public @NotNull DockerComposeConfiguration parseBean(@NotNull String path, boolean resolveExtends) throws IOException {
    throw new IOException("Docker Compose files cannot be read here");
  }
}
